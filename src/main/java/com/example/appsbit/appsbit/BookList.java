/*
 * Shows the book's chapter list and opens the reader at the chosen chapter. onCreate loads a
 * banner ad and starts loading an interstitial. It then fills a ListView with twelve numbered
 * titles through WordAdapter, and maps each tapped row to a starting page index that MainActivity
 * reads from the fpage extra. Pressing back returns to MainMenu and shows the interstitial if it
 * has finished loading.
 */
package com.example.appsbit.appsbit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class BookList extends AppCompatActivity {
	 /**
	  * Loaded once in onCreate and shown only from onBackPressed; this activity never reloads it.
	  */
	 InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rhymes_list_main);
		// The rhymes_list_main layout must contain adView, or findViewById returns null and loadAd
		// throws.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest  = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
         // The ad unit id must be set before requestNewInterstitial calls loadAd, so these steps
         // keep this order.
         mInterstitialAd = new InterstitialAd(this);
		// set the ad unit ID
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Load ads into Interstitial Ads
		requestNewInterstitial();
		// Row order matters: onItemClick picks the page by list position, so reordering or
		// inserting titles needs the same change there.
		final ArrayList<Word> words = new ArrayList<Word>();

		words.add(new Word("1","پیش لفظ"));
		words.add(new Word("2", "قصہ حاتم طائی اور حیدری"));
		words.add(new Word("3", "حسن بانو کے سات سوال"));
		words.add(new Word("4", "ایک بار دیکھا ہے دوسری بار کی ہوس ہے"));
		words.add(new Word("5", "نیکی کر دریا میں ڈال 1"));
		words.add(new Word("6", "نیکی کر دریا میں ڈال 2"));
		words.add(new Word("7", "کسی سے بدی نہ کر 1"));
		words.add(new Word("8", "کسی سے بدی نہ کر 2"));
		words.add(new Word("9", "سچ کہنے والے لے لیے ہمیشہ راحت"));
		words.add(new Word("10", "حاتم کا جانا اور کوہ نداکی خبرلانا" ));
		words.add(new Word("11", "قصہ مرغابی کے انڈے برابر موتی کا"));
		words.add(new Word("12", "حمام باد گردکی خبرلاؤ"));
		WordAdapter adapter= new WordAdapter(this,words);
		ListView listView=findViewById(R.id.listView);
		listView.setAdapter(adapter);

		// Each position from 0 to 11 sends, as fpage, the index in MainActivity's Images array of
		// that chapter's first page. For example, position 2 sends 6, which opens the seventh
		// drawable. Every branch then finishes this list, so it leaves the back stack. Any other
		// position does nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				if (position ==0){
					Intent intent=new Intent(BookList.this,MainActivity.class);
					intent.putExtra("fpage",0);
					startActivity(intent);
					// overridePendingTransition must come right after startActivity to apply to
					// that transition.
					overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
					finish();
				}
				if(position==1){
					Intent intent=new Intent(BookList.this,MainActivity.class);
					intent.putExtra("fpage",1);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
					finish();
				}

			if(position==2){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",6);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==3){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",22);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==4){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",34);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==5){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",49);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==6){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",64);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==7){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",77);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==8){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",88);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==9){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",101);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==10){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",114);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

			if(position==11){
				Intent intent=new Intent(BookList.this,MainActivity.class);
				intent.putExtra("fpage",127);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_down, R.anim.slide_up);
				finish();
			}

		}});


	}
	/**
	 * Builds a fresh default request each time it is called.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	/**
	 * super.onBackPressed finishes this activity by default, then MainMenu is started explicitly.
	 * The interstitial appears only if loading already completed; otherwise no ad is shown.
	 */
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		Intent back=new Intent(this,MainMenu.class);
		startActivity(back);
		finish();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}

    }

}
