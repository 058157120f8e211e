/*
 * Acts as the menu screen. Each game button counts the tap, may show an interstitial ad, plays a
 * pop and opens the chosen game, passing the sound setting as a boolean Sound extra. onCreate
 * reads the incoming Sound string, builds a SoundPool only when sound is on, and loads both the
 * banner and the interstitial with one shared AdRequest. Info, RateUs and Share open other screens
 * without changing the tap count.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GameActivity extends Activity {

	private SoundPool soundPool;
	private boolean soundOn;
	boolean soundLoaded = false;
	/**
	 * Counts taps on the five game buttons over this activity's life. The interstitial is tried
	 * only when the count equals exactly 3, so later taps never show one, even if the ad was not
	 * ready at the third tap.
	 */
	private int tapCount = 0;
	
	private int babySoundId;
	private int popSoundId;
	
	// interstitial ad
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;
	
	/**
	 * Each game launcher follows this order: count the tap, maybe show the ad, request the pop,
	 * then start the game. soundOn is passed as a boolean, which the game screens read with
	 * getBooleanExtra, unlike the String this screen receives.
	 */
	public void Birthday(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
		Intent i = new Intent(this, CakeActivity.class);
		i.putExtra("Sound", soundOn);
		startActivity(i);
	}
	
	public void Counting(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
		Intent i = new Intent(this, CountActivity.class);
		i.putExtra("Sound", soundOn);
		startActivity(i);
	}
	
	public void Drag(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
		Intent i = new Intent(this, DragActivity.class);
		i.putExtra("Sound", soundOn);
		startActivity(i);
	}
	
	/**
	 * Does not count toward the interstitial and passes no Sound extra.
	 */
	public void Info(View v) {	   
		Intent i = new Intent(this, InfoActivity.class);
		startActivity(i);
	}
	
	public void MemoryGame(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
	    
	    Intent i = new Intent(this, MemoryGame.class);
	    i.putExtra("Sound", soundOn);
	    startActivity(i);
	}
	
	public void Moon(View v) {
		// A new Handler is made on each tap, tied to the calling thread's looper; GameMoonAnimator
		// runs 2600 ms after the animation starts.
		Handler h = new Handler();
		ImageView moon = (ImageView) findViewById(R.id.moon);
		Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.moon);
		moon.startAnimation(anim);
		h.postDelayed(new GameMoonAnimator(this, moon), 2600);
		
		if (soundOn) { playSound(babySoundId); }
	}
	
	public void MoreLess(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
		Intent i = new Intent(this, MoreOrLess.class);
		i.putExtra("Sound", soundOn);
		startActivity(i);
	}
	
	/**
	 * Opens the app's store listing through a market URI.
	 */
	public void RateUs(View v) {	   
	    Intent i = new Intent();
	    i.setAction(Intent.ACTION_VIEW);
	    i.setData(Uri.parse("market://details?id=com.garlelio.numbers.kids"));
	    try {
	    	startActivity(i);
	    } catch (ActivityNotFoundException e) {
	    	// No app on the device opens store links, so the tap does nothing.
	    }
	}
	
	public void Share(View v) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, "Numbers for Kids");
		i.putExtra(Intent.EXTRA_TEXT, "Your tiny tot's easy guide to learning Numbers\n\n 'Numbers for Kids' : https://play.google.com/store/apps/details?id=com.garlelio.numbers.kids");
		// The chooser lets the user pick any app that accepts plain text; the subject and message
		// go in as extras.
		startActivity(Intent.createChooser(i, "Share via"));
	}
	
	public void Touch(View v) {
		tapCount++;
		if (tapCount == 3) {
			if (interstitialAd.isLoaded()) {
			    interstitialAd.show();
			}
		}
		
		if (soundOn) { playSound(popSoundId); }
		Intent i = new Intent(this, TouchActivity.class);
		i.putExtra("Sound", soundOn);
		startActivity(i);
	}
	
	/**
	 * Volume is the music stream's current level over its maximum, for example 5 of 15 gives about
	 * 0.33.
	 */
	public void playSound(int soundId) {
	   AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
	   float actualVolume = (float) audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
	   float maxVolume = (float)audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
	   float volume = actualVolume / maxVolume;
	   
	   // Plays at once with no delay. soundLoaded starts false, so sounds requested before it
	   // is set are dropped, not queued.
	   if (soundLoaded && soundOn){
	   	soundPool.play(soundId, volume, volume, 1, 0, 1f);
	   }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_games);

		// google analytics
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Numbers Games");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		Intent i = getIntent();
		// Only the exact string On turns sound on; any other value turns it off.
		if (i.getStringExtra("Sound").equals("On")) { soundOn = true; }
		else { soundOn = false; }
		
		// sound
		if (soundOn) {
			// With sound off no pool is created and soundPool stays null; playSound and onDestroy
			// both test soundOn before they use it.
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			babySoundId = soundPool.load(this, R.raw.baby, 1);
			popSoundId = soundPool.load(this, R.raw.pop, 1);
			soundPool.setOnLoadCompleteListener(new GameSoundListener(this));
		}
		
		// banner ad
		AdView ad = (AdView) findViewById(R.id.ad);
		// One AdRequest serves both the banner and the interstitial.
		adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		ad.bringToFront();
		ad.setAdListener(new GameAdListener(this));
		
		// interstitial
		interstitialAd = new InterstitialAd(this);
		// The interstitial's unit id comes from a string resource, and loading starts here so that
		// isLoaded can be true by the third game tap.
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
		interstitialAd.loadAd(adRequest);
	}

	// Free the sound pool, which exists only when sound is on, when the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (soundOn) { soundPool.release(); }
	}
}
