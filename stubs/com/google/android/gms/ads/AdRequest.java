// Stand-in for the ad service's AdRequest: an ad service is not rebuilt here, and no request leaves the app.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
