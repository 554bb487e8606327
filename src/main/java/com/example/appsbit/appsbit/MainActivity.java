/*
 * Shows one page image of the book at a time in a GestureImageView and steps through the pages.
 * onCreate reads the start index from the fpage extra and shows Images[pageIndex]. It wires Prev
 * and Next to move pageIndex with wraparound. Both buttons share turnCount, so every third turn
 * shows the interstitial if it is loaded and requests a new one. The share menu item saves a
 * capture of the window as a PNG on external storage and passes it to a send chooser.
 */
package com.example.appsbit.appsbit;

import GestureView.GestureImageView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {
	private Button button;
	private int counter = 0;
	/**
	 * Index into Images of the page on screen; Prev and Next keep it within 0 to Images.length -
	 * 1.
	 */
	private int pageIndex;
	private Button Prev;
	private Button Next;
	private Button Topic;
	private Button P;
    private Button NextChap;
	private Button revChap;
	/**
	 * Played on the page image as it changes: slide down for Next, slide out right for Prev.
	 */
	Animation animationSlideDown, animationSlideOutRight;
	Bitmap myBitmap;
	Bitmap saveBitmap;
	FrameLayout mainLay;
	InterstitialAd mInterstitialAd;
	GestureImageView image;
	int flagForButton = 0;
	/**
	 * Page turns since the last ad step, counted across both directions and reset to 0 at 3.
	 */
	int turnCount = 0;
	/**
	 * Page drawables in reading order, 142 of them: index 0 is deenehaq001 and index 141 is
	 * deenehaq142.
	 */
	int[] Images = {R.drawable.deenehaq001,
			R.drawable.deenehaq002,
			R.drawable.deenehaq003,
			R.drawable.deenehaq004,
			R.drawable.deenehaq005,
			R.drawable.deenehaq006,
			R.drawable.deenehaq007,
			R.drawable.deenehaq008,
			R.drawable.deenehaq009,
			R.drawable.deenehaq010,
			R.drawable.deenehaq011,
			R.drawable.deenehaq012,
			R.drawable.deenehaq013,
			R.drawable.deenehaq014,
			R.drawable.deenehaq015,
			R.drawable.deenehaq016,
			R.drawable.deenehaq017,
			R.drawable.deenehaq018,
			R.drawable.deenehaq019,
			R.drawable.deenehaq020,
			R.drawable.deenehaq021,
			R.drawable.deenehaq022,
			R.drawable.deenehaq023,
			R.drawable.deenehaq024,
			R.drawable.deenehaq025,
			R.drawable.deenehaq026,
			R.drawable.deenehaq027,
			R.drawable.deenehaq028,
			R.drawable.deenehaq029,
			R.drawable.deenehaq030,
			R.drawable.deenehaq031,
			R.drawable.deenehaq032,
			R.drawable.deenehaq033,
			R.drawable.deenehaq034,
			R.drawable.deenehaq035,
			R.drawable.deenehaq036,
			R.drawable.deenehaq037,
			R.drawable.deenehaq038,
			R.drawable.deenehaq039,
			R.drawable.deenehaq040,
			R.drawable.deenehaq041,
			R.drawable.deenehaq042,
			R.drawable.deenehaq043,
			R.drawable.deenehaq044,
			R.drawable.deenehaq045,
			R.drawable.deenehaq046,
			R.drawable.deenehaq047,
			R.drawable.deenehaq048,
			R.drawable.deenehaq049,
			R.drawable.deenehaq050,
			R.drawable.deenehaq051,
			R.drawable.deenehaq052,
			R.drawable.deenehaq053,
			R.drawable.deenehaq054,
			R.drawable.deenehaq055,
			R.drawable.deenehaq056,
			R.drawable.deenehaq057,
			R.drawable.deenehaq058,
			R.drawable.deenehaq059,
			R.drawable.deenehaq060,
			R.drawable.deenehaq061,
			R.drawable.deenehaq062,
			R.drawable.deenehaq063,
			R.drawable.deenehaq064,
			R.drawable.deenehaq065,
			R.drawable.deenehaq066,
			R.drawable.deenehaq067,
			R.drawable.deenehaq068,
			R.drawable.deenehaq069,
			R.drawable.deenehaq070,
			R.drawable.deenehaq071,
			R.drawable.deenehaq072,
			R.drawable.deenehaq073,
			R.drawable.deenehaq074,
			R.drawable.deenehaq075,
			R.drawable.deenehaq076,
			R.drawable.deenehaq077,
			R.drawable.deenehaq078,
			R.drawable.deenehaq079,
			R.drawable.deenehaq080,
			R.drawable.deenehaq081,
			R.drawable.deenehaq082,
			R.drawable.deenehaq083,
			R.drawable.deenehaq084,
			R.drawable.deenehaq085,
			R.drawable.deenehaq086,
			R.drawable.deenehaq087,
			R.drawable.deenehaq088,
			R.drawable.deenehaq089,
			R.drawable.deenehaq090,
			R.drawable.deenehaq091,
			R.drawable.deenehaq092,
			R.drawable.deenehaq093,
			R.drawable.deenehaq094,
			R.drawable.deenehaq095,
			R.drawable.deenehaq096,
			R.drawable.deenehaq097,
			R.drawable.deenehaq098,
			R.drawable.deenehaq099,
			R.drawable.deenehaq100,
			R.drawable.deenehaq101,
			R.drawable.deenehaq102,
			R.drawable.deenehaq103,
			R.drawable.deenehaq104,
			R.drawable.deenehaq105,
			R.drawable.deenehaq106,
			R.drawable.deenehaq107,
			R.drawable.deenehaq108,
			R.drawable.deenehaq109,
			R.drawable.deenehaq110,
			R.drawable.deenehaq111,
			R.drawable.deenehaq112,
			R.drawable.deenehaq113,
			R.drawable.deenehaq114,
			R.drawable.deenehaq115,
			R.drawable.deenehaq116,
			R.drawable.deenehaq117,
			R.drawable.deenehaq118,
			R.drawable.deenehaq119,
			R.drawable.deenehaq120,
			R.drawable.deenehaq121,
			R.drawable.deenehaq122,
			R.drawable.deenehaq123,
			R.drawable.deenehaq124,
			R.drawable.deenehaq125,
			R.drawable.deenehaq126,
			R.drawable.deenehaq127,
			R.drawable.deenehaq128,
			R.drawable.deenehaq129,
			R.drawable.deenehaq130,
			R.drawable.deenehaq131,
			R.drawable.deenehaq132,
			R.drawable.deenehaq133,
			R.drawable.deenehaq134,
			R.drawable.deenehaq135,
			R.drawable.deenehaq136,
			R.drawable.deenehaq137,
			R.drawable.deenehaq138,
			R.drawable.deenehaq139,
			R.drawable.deenehaq140,
			R.drawable.deenehaq141,
			R.drawable.deenehaq142};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest  = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Load ads into Interstitial Ads
		requestNewInterstitial();
		// getInt returns 0 when fpage is absent, so a missing key opens the first page.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		pageIndex = extras.getInt("fpage");
		Toast.makeText(getApplicationContext(),"Pinch To Zoom", Toast.LENGTH_LONG).show();
		image=findViewById(R.id.image);
		// pageIndex is used without a range check, so it must be below Images.length.
		image.setImageResource(Images[pageIndex]);

		Prev = findViewById(R.id.prev);
		Next = findViewById(R.id.next);
		Topic = findViewById(R.id.topic);


		animationSlideDown = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);
		animationSlideOutRight = AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right);

		// Fixed at 500 ms here, whatever durations the animation resources set.
		animationSlideDown.setDuration(500);
		animationSlideOutRight.setDuration(500);

		// Finishing removes this reader from the back stack once MainMenu opens.
		Topic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i= new Intent(MainActivity.this,MainMenu.class);
				startActivity(i);
				finish();
			}
		});




		Prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The animation starts before the image is replaced, so it plays as the new page
				// is set.
				image.startAnimation(animationSlideOutRight);
				pageIndex--;
				// Java's % keeps the dividend's sign, so the length is added first: from page 0,
				// -1 becomes (-1 + 142) % 142 = 141, the last page.
				pageIndex = (pageIndex + Images.length) % Images.length;
				// turnCount is shared by Prev and Next, so every third turn in either
				// direction triggers the ad step.
				turnCount++;

				// The ad is shown only if already loaded, but a new load is requested either way,
				// so the next third turn can have an ad.
				if (turnCount == 3) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					requestNewInterstitial();
					turnCount = 0;
				}


				image.setImageResource(Images[pageIndex]);





			}
		});


		Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				image.startAnimation(animationSlideDown);
				pageIndex++;
				// From 141, 142 % 142 = 0 wraps back to the first page.
				pageIndex = pageIndex % Images.length;
				turnCount++;
				if (turnCount == 3) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					requestNewInterstitial();
					turnCount = 0;
				}
				image.setImageResource(Images[pageIndex]);





			}
		});


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.share) {
			//create bitmap screen capture
			// Captures the whole window, including buttons and ad, not just the page image. The
			// drawing cache must be enabled for getDrawingCache to return a bitmap.
			View window = getWindow().getDecorView().getRootView();
			window.setDrawingCacheEnabled(true);
			// This bitmap is the view's drawing cache, passed straight to saveBitmap to be written
			// out.
			myBitmap = window.getDrawingCache();
			saveBitmap(myBitmap);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * Writes the bitmap to a fixed screenshot.png under Pictures on external storage, replacing
	 * any earlier one. It opens the share chooser only after the stream is flushed and closed. The
	 * quality argument of 100 has no effect for lossless PNG. Failures, such as a missing folder
	 * or denied storage access, are logged under the GREC tag and nothing is shared.
	 */
	public void saveBitmap(Bitmap bitmap) {
		String file_path = Environment.getExternalStorageDirectory()+
				File.separator+"Pictures/screenshot.png";
		File file=new File(file_path);
		FileOutputStream fOut;
		try {
			fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
            sendMail(file_path);
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}
	public void sendMail(String path){
		Intent sendIntent=new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{""});
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,"");
		sendIntent.putExtra(Intent.EXTRA_TEXT,"Free Download This App!\nhttps://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
		sendIntent.setType("image/png");
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+path));
		startActivity(Intent.createChooser(sendIntent,"Send mail..."));
	}
	/**
	 * Called again after every ad step, so an interstitial that was shown gets replaced.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	/**
	 * Starts a new BookList, because BookList finished itself when it opened this reader.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent back=new Intent(this,BookList.class);
		startActivity(back);
		finish();

	}
}
