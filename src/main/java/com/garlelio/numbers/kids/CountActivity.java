/*
 * Runs a counting game: each round places a random number of one kind of object picture, from 2 to
 * 10, in two rows. The child taps each block once to hear it counted, and then the matching
 * numeral is shown, rotated and spoken. onCreate loads every sound into one SoundPool, sizes the
 * blocks for the screen and calls buildRound. Count advances the shared index, and later steps run
 * in task objects posted with delays to the shared handler, some of them from onAnimationEnd.
 * Every sound goes through playSound, which waits 200 ms before handing playback to a task.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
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

public class CountActivity extends Activity implements Animation.AnimationListener {

	SoundPool soundPool;
	boolean soundLoaded = false;
	
	// sound ids
	private int owlSoundId;
	private int babySoundId;
	int clapSoundId;
	private int countNumberSoundId;
	
	private int blockSize;
	private Handler handler;
	/**
	 * Number of blocks in the current round, 2 to 10, taken from randomCounts in buildRound;
	 * targetCount-1 also picks the numeral and its sound.
	 */
	private int targetCount;
	boolean soundOn;
	
	// sound
	private Integer[] numberSoundRes =
		{R.raw.one, R.raw.two, R.raw.three,
		 R.raw.four, R.raw.five,
		 R.raw.six, R.raw.seven,
		 R.raw.eight, R.raw.nine,
		 R.raw.ten};
	/**
	 * Slot i holds the pool id for the spoken number i+1, filled in onCreate.
	 */
	private Integer[] numberSoundIds = new Integer[numberSoundRes.length];
	Integer[] objectSoundIds = new Integer[numberSoundRes.length];
	
	/**
	 * Pool of round sizes. buildRound shuffles it in place and reads element 0 twice: first as the
	 * block count, then, after a second shuffle, to pick the object picture.
	 */
	Integer[] randomCounts =
		{2, 3, 4, 5, 6, 7, 8, 9, 10};
	/**
	 * Number of blocks already tapped this round; Count reads it as a zero-based slot into the
	 * number sounds and circle images before incrementing it.
	 */
	int index = 0;
	
	// animation
	Animation balloonAnimation;
	private Animation rotateAnimation;
	/**
	 * Compared with 5 when the numeral rotation ends; onAnimationEnd sets it back to 0 at that
	 * point.
	 */
	int cycleCount = 0;
	
	// images
	private Integer[] numberImageRes =
		{R.drawable.number_1, R.drawable.number_2,
		 R.drawable.number_3, R.drawable.number_4,
		 R.drawable.number_5, R.drawable.number_6,
		 R.drawable.number_7, R.drawable.number_8,
		 R.drawable.number_9, R.drawable.number_10};
	private Integer[] objectImageRes =
		{R.drawable.ball, R.drawable.boat, R.drawable.burger,
			R.drawable.car, R.drawable.fish, R.drawable.hat,
			R.drawable.icecream, R.drawable.plane, R.drawable.toy,
			R.drawable.tree_obj};
	
	/**
	 * Picture for a tapped block: slot i is shown on the (i+1)th tap.
	 */
	private Integer[] circleImageRes = {R.drawable.circle_1, R.drawable.circle_2,
										R.drawable.circle_3, R.drawable.circle_4,
										R.drawable.circle_5, R.drawable.circle_6,
										R.drawable.circle_7, R.drawable.circle_8,
										R.drawable.circle_9, R.drawable.circle_10};
	
	private Integer[] objectSoundRes = {R.raw.balls, R.raw.boats, R.raw.burgers,
										R.raw.cars, R.raw.fish, R.raw.hats,
										R.raw.icecreams, R.raw.aeroplanes, R.raw.toys,
										R.raw.trees};
	
	// items
	ImageView numberImage;
	private LinearLayout row1, row2;
	LinearLayout.LayoutParams blockParams;
	
	/**
	 * Handles a tap on one block: it plays the number for the tap's position, swaps in the
	 * matching circle and disables the view so the block cannot be counted twice. Example: with
	 * targetCount 4, the taps play one, two, three, four, and the fourth tap makes index 4, which
	 * posts CountIncrementTask 1000 ms later.
	 */
	public void Count(View v) {
		// number sound
		playSound(numberSoundIds[index]);
		
		// click image
		((ImageView) v).setImageResource(circleImageRes[index]);
		v.setClickable(false);
		
		index++;
		// last block
		if (index == targetCount) {
			handler.postDelayed(new CountIncrementTask(this), 1000);
		}
		
	}
	
	/**
	 * Posts CountMoonAnimTask for the same view 2600 ms after the animation starts. The baby sound
	 * plays only when sound is on, while the counting sounds go to playSound without that check.
	 */
	public void Moon(View v) {
		ImageView moon = (ImageView) findViewById(R.id.moon);
		Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.moon);
		moon.startAnimation(anim);
		handler.postDelayed(new CountMoonAnimTask(this, moon), 2600);
		
		if (soundOn) { playSound(babySoundId); }
	}
	
	public void Tree(View v) {
		if (soundOn) { playSound(owlSoundId); }
	}
	
	/**
	 * Arrays.asList is backed by the array, so shuffling the list reorders randomCounts itself.
	 * row1, row2, blockParams and handler must already be set, which onCreate does before it calls
	 * this.
	 */
	public void buildRound() {
		// randomize
		Collections.shuffle(Arrays.asList(randomCounts));
		
		// set number of blocks for this round
		targetCount = randomCounts[0];
		
		// randomize again
		Collections.shuffle(Arrays.asList(randomCounts));
		
		// Blocks 1 to 5 go in row1 and the rest in row2, so a round of 8 gives rows of 5 and 3.
		for (int i = 0; i < targetCount; i++) {
			// add new image views to the layout
			ImageView item = new ImageView(this);
			// The reshuffled first element, 2 to 10, minus one gives a picture index from 1 to 9;
			// every block in the round shows the same picture.
			item.setImageResource(objectImageRes[randomCounts[0]-1]);
			
			if (i < 5) { row1.addView(item, blockParams); }
			else { row2.addView(item, blockParams); }
			
			// click listener
			item.setOnClickListener(new CountClickListener(this));
		}
		
		// sound
		playSound(countNumberSoundId);
		// CountPlayNumberTask runs 1100 ms after the prompt is requested, and that prompt itself
		// waits 200 ms inside playSound.
		handler.postDelayed(new CountPlayNumberTask(this), 1100);
	}
	
	/**
	 * Volume is the music stream's current level over its maximum, for example 6 of 15 gives 0.4
	 * on both channels. Playback is posted to CountSoundPlayTask 200 ms later, and this method
	 * does not check soundOn.
	 */
	public void playSound(int soundId) {
	   	AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
	   	float actualVolume = (float) audioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
	   	float maxVolume = (float)audioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
	   	float volume = actualVolume / maxVolume;
	   	
	   	// Makes the hardware volume keys adjust the music stream while this screen is in front.
	   	setVolumeControlStream( AudioManager.STREAM_MUSIC );
	   	
	   	handler.postDelayed(new CountSoundPlayTask(this, soundId, volume), 200);
	}
	
	/**
	 * Ends the tapping phase: all blocks are removed, then the numeral for targetCount is shown
	 * and rotated, and the rotation's end comes back to onAnimationEnd.
	 */
	public void showNumber() {
		// clear the blocks
		row1.removeAllViews();
		row2.removeAllViews();
		
		// show numeral
		numberImage.setVisibility(View.VISIBLE);
		// targetCount runs from 2 to 10, so targetCount-1 picks number_2 to number_10; for
		// example, 7 gives slot 6.
		numberImage.setImageResource(numberImageRes[targetCount-1]);
		numberImage.startAnimation(rotateAnimation);
		
		// number sound
		playSound(numberSoundIds[targetCount-1]);
		
		handler.postDelayed(new CountRepeatNumberTask(this), 380);
	}
	
	/**
	 * In onCreate only balloonAnimation and rotateAnimation get this listener, so any end that is
	 * not the rotation is the balloon's, which posts CountClearTask after 50 ms.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// after five cycles the counter starts over
		if (animation == rotateAnimation) {
			// When cycleCount is 5, it goes back to 0 and CountGreenRewardTask runs after 100 ms;
			// any other value posts CountResetTask after 1000 ms.
			if (cycleCount ==5) {
				cycleCount = 0;
				handler.postDelayed(new CountGreenRewardTask(this), 100);
			}
			else { handler.postDelayed(new CountResetTask(this), 1000); }
		}
		else { handler.postDelayed(new CountClearTask(this), 50); }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_counting);
		
		// google analytics
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Numbers Counting");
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
		// Each pass loads the number sound and the object sound for slot i, so objectSoundRes
		// needs at least as many entries as numberSoundRes.
		for (int i=0; i<numberSoundRes.length; i++) {
			numberSoundIds[i] = soundPool.load(this, numberSoundRes[i], 1);
			objectSoundIds[i] = soundPool.load(this, objectSoundRes[i], 1);
		}
		owlSoundId = soundPool.load(this, R.raw.owl, 1);
		babySoundId = soundPool.load(this, R.raw.baby, 1);
		clapSoundId = soundPool.load(this, R.raw.clap, 1);
		countNumberSoundId = soundPool.load(this, R.raw.count_number, 1);
		soundPool.setOnLoadCompleteListener(new CountSoundListener(this));
		
		// set block size depending on screen size
		int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Large and extra-large screens get fixed 100 px blocks with 20 px margins and the
		// animated owls; every other size takes the width-based branch.
		if ((size == Configuration.SCREENLAYOUT_SIZE_LARGE) ||
			(size == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
			// only have animated owls on larger sized devices
			ImageView owl1 = (ImageView) findViewById(R.id.owl1);
			owl1.setBackgroundResource(R.drawable.owl1_animation);
			AnimationDrawable owl1Animation = (AnimationDrawable) owl1.getBackground();
			owl1Animation.start();
			
			ImageView owl2 = (ImageView) findViewById(R.id.owl2);
			owl2.setBackgroundResource(R.drawable.owl2_animation);
			AnimationDrawable owl2Animation = (AnimationDrawable) owl2.getBackground();
			
			handler = new Handler();
			// The second owl's frame animation starts 2500 ms after the first, through
			// CountAnimationStartTask.
			handler.postDelayed(new CountAnimationStartTask(this, owl2Animation), 2500);
			
			blockSize = 100;
		}
		else {
			// fit on small screens
		    DisplayMetrics metrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// Seven block widths across the screen, minus 10 px. A 720 px wide display gives 720/7
			// = 102, so 92 px blocks; with margins of 92/5 = 18 on each side, a full row of five
			// takes 5 × 128 = 640 px.
			blockSize = (metrics.widthPixels / 7) - 10;
		}
		
		// Assigned for every screen size before buildRound, and through it playSound, posts to it.
		handler = new Handler();
		
		balloonAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.balloon_landscape);
		balloonAnimation.setAnimationListener(this);
		
		rotateAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.number_rotate);
		rotateAnimation.setAnimationListener(this);
		
		numberImage = (ImageView) findViewById(R.id.img);
		
		row1 = (LinearLayout) findViewById(R.id.row_1);
		row2 = (LinearLayout) findViewById(R.id.row_2);
		blockParams = new LinearLayout.LayoutParams(blockSize, blockSize);
		// Each margin is one fifth of the block size, the same on all four sides.
		blockParams.setMargins(blockSize/5, blockSize/5, blockSize/5, blockSize/5);
		
		ad.bringToFront();
		
		// The first round is built only after the views, params and handler are ready.
		buildRound();
	}
	
	// Free the sound pool when the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}
}
