/*
 * Runs a matching game. Each round shows four different numerals in one row and outlines of the
 * same four, in a new order, in another row. The numerals get touch listeners and the outlines get
 * drag listeners, and each view's tag holds its index into the image arrays. onCreate loads all
 * sounds into one SoundPool, reads the saved Blue value, hides the decoration on short normal
 * screens, sizes the blocks from the screen height and calls buildRound. A new round is built
 * whenever balloonAnimation ends, after both rows are emptied.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.Collections;

public class DragActivity extends Activity implements Animation.AnimationListener {

	SoundPool soundPool;
	boolean dropAccepted = false;
	boolean soundLoaded = false;
	int droppedCount = 0;
	
	// sound
	private Integer[] numberSoundRes =
		{R.raw.one, R.raw.two, R.raw.three,
		 R.raw.four, R.raw.five,
		 R.raw.six, R.raw.seven,
		 R.raw.eight, R.raw.nine,
		 R.raw.ten};
	
	// sound ids
	private Integer[] numberSoundIds = new Integer[numberSoundRes.length];
	private int owlSoundId;
	private int babySoundId;
	int errorSoundId;
	int dropSoundId;
	int popSoundId;
	int dragSoundId;
	int clapSoundId;
	
	// images
	private Integer[] digitIndexes =
		{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	/**
	 * Slots 0 to 3 of this array and of outlineOrder hold the same four digit indexes, which the
	 * two rows show in different orders.
	 */
	private Integer[] numberOrder = new Integer[4];
	private Integer[] outlineOrder = new Integer[4];
	Handler handler;
	Animation balloonAnimation;
	/**
	 * Index 9 is zero, so index i shows digit i+1 for 0 to 8 and 0 for 9; outlineImageRes has the
	 * same layout, so a numeral and an outline with the same index show the same digit.
	 */
	private Integer[] numberImageRes =
		{R.drawable.number_1, R.drawable.number_2,
		 R.drawable.number_3, R.drawable.number_4,
		 R.drawable.number_5, R.drawable.number_6,
		 R.drawable.number_7, R.drawable.number_8,
		 R.drawable.number_9, R.drawable.number_0
		};
	private Integer[] outlineImageRes = 
		{R.drawable.outline_1, R.drawable.outline_2,
		R.drawable.outline_3, R.drawable.outline_4,
		R.drawable.outline_5, R.drawable.outline_6,
		R.drawable.outline_7, R.drawable.outline_8,
		R.drawable.outline_9, R.drawable.outline_0
		};
	
	// game items
	private int blockSize;
	private LinearLayout numbersRow, outlinesRow;
	private LinearLayout.LayoutParams blockParams;
	
	// shared prefs
	int blueValue;
	SharedPreferences.Editor prefsEditor;
	
	// settings
	boolean soundOn;
	
	public void Moon(View v) {
		ImageView moon = (ImageView) findViewById(R.id.moon);
		Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.moon);
		moon.startAnimation(anim);
		// DragMoonAnimTask runs on the shared handler 2600 ms after the moon animation starts.
		handler.postDelayed(new DragMoonAnimTask(this, moon), 2600);
		if (soundOn) { playSound(babySoundId); }
	}
	
	public void Tree(View v) {
		if (soundOn) { playSound(owlSoundId); }
	}
	
	/**
	 * Shuffling the list view reorders digitIndexes itself, and its first four entries are always
	 * four different digits. Example: a shuffle starting 7, 2, 9, 0 puts 8, 3, 0, 1 in the numbers
	 * row and the same four, reshuffled, in the outlines row.
	 */
	public void buildRound() {
		
		// randomize digits
		Collections.shuffle(Arrays.asList(digitIndexes));
		for (int x=0; x<4; x++) {
			outlineOrder[x] = digitIndexes[x];
			numberOrder[x] = digitIndexes[x];
		}
		// This shuffle runs separately from the first, so an outline can still land under its own
		// numeral.
		Collections.shuffle(Arrays.asList(outlineOrder));
		
		for (int i = 0; i < 4; i++) {
			// add new image views to the layout
			ImageView number = new ImageView(this);
			ImageView outline = new ImageView(this);
			
			number.setImageResource(numberImageRes[numberOrder[i]]);
			// The tag is the Integer digit index, not the drawable id.
			number.setTag(numberOrder[i]);
			number.setOnTouchListener(new DragTouchListener(this));
						
			outline.setImageResource(outlineImageRes[outlineOrder[i]]);
			outline.setTag(outlineOrder[i]);
			outline.setOnDragListener(new DragDropListener(this));
			
			// Both rows share one LayoutParams object, so every block has the same size and
			// margins.
			numbersRow.addView(number, blockParams);
			outlinesRow.addView(outline, blockParams);
		}
	}
	
	/**
	 * Volume is the current music level over the maximum, for example 10 of 15 gives about 0.67.
	 * DragPlaySoundTask is posted 200 ms later, and this method does not check soundOn.
	 */
	public void playSound(int soundId) {
	   	AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
	   	float actualVolume = (float) audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
	   	float maxVolume = (float)audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
	   	float volume = actualVolume / maxVolume;
	   	
	   	setVolumeControlStream( AudioManager.STREAM_MUSIC );
	   	
	   	handler.postDelayed(new DragPlaySoundTask(this, soundId, volume), 200);
	}

	/**
	 * Only balloonAnimation gets this listener, so its end starts a fresh round; the rows are
	 * emptied first because buildRound only adds views.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		numbersRow.removeAllViews();
		outlinesRow.removeAllViews();
		
		buildRound();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_drag);
		
		// google analytics
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Numbers Drag");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		// banner ad
		AdView ad = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		ad.loadAd(adRequest);
		ad.bringToFront();
		
		// sound preference from previous activity
		Intent intent = getIntent();
		// A missing extra counts as sound off.
		soundOn = intent.getBooleanExtra("Sound", false);
		
		// sound
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		// Slot i holds the sound for number i+1, from one to ten.
		for (int i=0; i<numberSoundRes.length; i++) {
			numberSoundIds[i] = soundPool.load(this, numberSoundRes[i], 1);
		}
		owlSoundId = soundPool.load(this, R.raw.owl, 1);
		babySoundId = soundPool.load(this, R.raw.baby, 1);
		errorSoundId = soundPool.load(this, R.raw.error, 1);
		dropSoundId = soundPool.load(this, R.raw.drop, 1);
		popSoundId = soundPool.load(this, R.raw.pop, 1);
		dragSoundId = soundPool.load(this, R.raw.drag, 1);
		clapSoundId = soundPool.load(this, R.raw.clap, 1);
		soundPool.setOnLoadCompleteListener(new DragSoundListener(this));
		
		// Created before the delayed start sound below and before any playSound or Moon call posts
		// to it.
		handler = new Handler();
		
		// load settings
		SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		// Reads the stored "Blue" value, which is 0 when nothing was saved.
		blueValue = prefs.getInt("Blue" , 0);
        
		// shared prefs editor
		prefsEditor = prefs.edit();
		
		balloonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.balloon);
		balloonAnimation.setAnimationListener(this);


	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		
		// get height for elements
		int height = displaymetrics.heightPixels;

		// don't show tree and owls on short normal-sized screens
		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Only normal-size screens shorter than 600 px lose the tree and both owls; small, large
		// and extra-large screens keep them.
		if (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			if (height < 600) {
				ImageView tree = (ImageView) findViewById(R.id.tree);
				tree.setVisibility(View.GONE);
				
				ImageView owl1 = (ImageView) findViewById(R.id.owl1);
				owl1.setVisibility(View.GONE);
				
				ImageView owl2 = (ImageView) findViewById(R.id.owl2);
				owl2.setVisibility(View.GONE);
			}
		}

		
		// resize depending on screen size
		if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) { blockSize = (height/5) - 10; }
		else { blockSize = (height/6) - 10; }
		
		numbersRow = (LinearLayout) findViewById(R.id.numbers);
		outlinesRow = (LinearLayout) findViewById(R.id.outlines);
		// Blocks are square. With a 720 px height, a normal screen gets 720/6 - 10 = 110 px, and a
		// small screen 480 px high gets 480/5 - 10 = 86 px; margins stay at 20 px sideways and 5
		// px up and down.
		blockParams = new LinearLayout.LayoutParams(blockSize, blockSize);
		blockParams.setMargins(20, 5, 20, 5);
		
		// start sound sequence after short delay
		AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
	   	float actualVolume = (float) audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
	   	float maxVolume = (float)audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
	   	// The ratio is taken once here, so the opening sound uses the volume level at creation
	   	// time.
	   	float volume = actualVolume / maxVolume;
		setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		ad.bringToFront();
		
		// DragSoundPlayTask gets this volume but no sound id, and it runs 1100 ms after creation.
		handler.postDelayed(new DragSoundPlayTask(this, volume), 1100);
		
		// The first round is built at once, while the opening sound is still pending.
		buildRound();
	}

	// Free the sound pool when the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}
}
