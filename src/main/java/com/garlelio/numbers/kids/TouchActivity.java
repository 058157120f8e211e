/*
 * Runs a number recognition quiz. nextQuestion shows four different numbers from one to ten as
 * images, tags each image with its index and writes the word for one of them as the prompt.
 * CheckImage compares the tapped image's tag with that index: a correct tap shows a tick, loads a
 * praise clip and posts timed tasks, while a wrong tap fades the image and disables it. Every
 * fifth correct tap raises a stored Violet count and posts the balloon reveal, and the end of
 * balloonAnim calls nextQuestion. onCreate loads the number and effect samples, sets the image
 * area's margins and asks the first question.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.Collections;

public class TouchActivity extends Activity implements Animation.AnimationListener {

	boolean soundLoaded = false;
	private TextView prompt;
	/**
	 * Position 0 to 3 in choices of the prompted number, which is also the position of the image
	 * that shows it.
	 */
	int correctIndex;
	/**
	 * index also serves as the loop counter in nextQuestion and in onCreate's first loop.
	 */
	private int index = 0, babySoundId, owlSoundId;
	/**
	 * violetCount is loaded from "Prefs" under "Violet" in onCreate and written back each time the
	 * streak reaches five.
	 */
	int touchSoundId, clapSoundId, lastSoundId, violetCount;
	private ImageView answerSlot1, answerSlot2, answerSlot3, answerSlot4;
	ImageView choiceView1, choiceView2, choiceView3, choiceView4;
	private Handler handler;
	private SoundPool soundPool;
	Animation balloonAnim;
	/**
	 * This holds four different indexes from 0 to 9 into numberImageIds, numberWords and
	 * numberSounds.
	 */
	Integer[] choices = new Integer[4];
	/**
	 * Counts correct taps toward the bonus; wrong taps leave it unchanged.
	 */
	private int correctStreak = 0;
	/**
	 * Shuffled for each question; element 0 becomes correctIndex.
	 */
	private Integer[] choiceOrder = { 0, 1, 2, 3 };
	private SharedPreferences.Editor prefsEditor;

	/**
	 * All four number arrays share one 0 to 9 index: index 2 is the three clip, the number_3 image
	 * and the word "Three".
	 */
	private Integer[] numberSounds = { R.raw.one, R.raw.two, R.raw.three,
			R.raw.four, R.raw.five, R.raw.six, R.raw.seven, R.raw.eight,
			R.raw.nine, R.raw.ten, };

	private Integer[] numberImageIds = { R.drawable.number_1,
			R.drawable.number_2, R.drawable.number_3, R.drawable.number_4,
			R.drawable.number_5, R.drawable.number_6, R.drawable.number_7,
			R.drawable.number_8, R.drawable.number_9, R.drawable.number_10 };

	private String[] numberWords = { "One", "Two", "Three", "Four", "Five",
			"Six", "Seven", "Eight", "Nine", "Ten" };

	/**
	 * CheckImage indexes this by the prompted number, so only the first ten entries are reached; a
	 * correct "Four" (index 3) plays superb.
	 */
	private Integer[] praiseSounds = { R.raw.awesome, R.raw.excellent,
			R.raw.marvellous, R.raw.superb, R.raw.fabulous, R.raw.fantastic,
			R.raw.hats_off, R.raw.wonderful, R.raw.perfect, R.raw.great_job,
			R.raw.marvellous, R.raw.superb, R.raw.fabulous, R.raw.fantastic,
			R.raw.good_going, };

	/**
	 * Field initialisers run top to bottom, so numberCount is 10 only because numberImageIds is
	 * declared above it; the two arrays below take their length from it.
	 */
	private int numberCount = numberImageIds.length;

	/**
	 * Pool ids for numberSounds, filled in onCreate at the same indexes.
	 */
	Integer[] loadedNumberSounds = new Integer[numberCount];
	/**
	 * Holds 0 to 9 after onCreate. nextQuestion shuffles it and takes the first four, so choices
	 * never repeats a number.
	 */
	private Integer[] shuffledNumbers = new Integer[numberCount];

	private boolean soundOn;

	/**
	 * Only the four choice images are mapped to their answer slots.
	 */
	public void CheckImage(View view) {
		int answerID = 0;
		switch (view.getId()) {
		case R.id.image1:
			answerID = R.id.answer1;
			break;

		case R.id.image2:
			answerID = R.id.answer2;
			break;

		case R.id.image3:
			answerID = R.id.answer3;
			break;

		case R.id.image4:
			answerID = R.id.answer4;
			break;
		}
		// The tag set in nextQuestion is a number index, and the prompted one is
		// choices[correctIndex].
		if (((Integer) view.getTag()).equals(choices[correctIndex])) {
			// correct
			lastSoundId = soundPool.load(
					this,
					praiseSounds[choices[correctIndex]], 1);
			// Each answer loads a new clip and replaces the pool's single load listener.
			soundPool
					.setOnLoadCompleteListener(new TouchSoundListener(this));
			correctStreak++;

			((ImageView) findViewById(answerID)).setImageResource(R.drawable.tick);
			findViewById(answerID).setVisibility(View.VISIBLE);
			// The scored image stops taking taps, so it cannot be scored twice.
			view.setClickable(false);
			handler.postDelayed(
					new TouchReplayTask(this), 500);
			// On the fifth correct tap the streak resets, violetCount is committed at once, and
			// the balloon reveal is posted at 1000 ms in place of the clear task at 1500 ms;
			// TouchReplayTask is posted in both cases.
			if (correctStreak == 5) {
				correctStreak = 0;
				violetCount++;
				prefsEditor.putInt("Violet", violetCount);
				prefsEditor.commit();
				handler.postDelayed(
						new TouchBalloonRevealTask(this), 1000);
			} else
				handler.postDelayed(
						new TouchClearTask(this), 1500);
		} else {
			// wrong
			lastSoundId = soundPool.load(this, R.raw.tryagain, 1);
			soundPool
					.setOnLoadCompleteListener(new TouchSoundReadyListener(this));
			// The fade stays on the wrong image until nextQuestion calls clearAnimation.
			view.startAnimation(AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.fade_out));
			view.setClickable(false);
			handler.postDelayed(
					new TouchRetryTask(this), 200);
		}
	}

	/**
	 * Same as in the other quiz: the moon animation, a task holding the image 2600 ms later, and
	 * the baby sample when sound is on.
	 */
	public void Moon(View view) {
		ImageView image = (ImageView) findViewById(R.id.moon);
		Animation moonTransit = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.moon);
		image.startAnimation(moonTransit);
		handler.postDelayed(
				new TouchMoonAnimTask(this, image), 2600);
		if (soundOn)
			playSound(babySoundId);
	}

	public void Tree(View view) {
		if (soundOn)
			playSound(owlSoundId);
	}

	public void nextQuestion() {
		// Only the first four entries are used, which gives four distinct numbers.
		Collections.shuffle(Arrays.asList(shuffledNumbers));

		for (index = 0; index < 4; index++)
			choices[index] = shuffledNumbers[index];
		// Shuffling again changes which image position shows which number.
		Collections.shuffle(Arrays.asList(choices));

		choiceView1.setImageResource(numberImageIds[choices[0]]);
		choiceView1.setTag(choices[0]);
		// Removes any fade_out left from a wrong tap in the last question.
		choiceView1.clearAnimation();
		// GONE hides the tick from the last question.
		answerSlot1.setVisibility(View.GONE);

		choiceView2.setImageResource(numberImageIds[choices[1]]);
		choiceView2.setTag(choices[1]);
		choiceView2.clearAnimation();
		answerSlot2.setVisibility(View.GONE);

		choiceView3.setImageResource(numberImageIds[choices[2]]);
		choiceView3.setTag(choices[2]);
		choiceView3.clearAnimation();
		answerSlot3.setVisibility(View.GONE);

		choiceView4.setImageResource(numberImageIds[choices[3]]);
		choiceView4.setTag(choices[3]);
		choiceView4.clearAnimation();
		answerSlot4.setVisibility(View.GONE);

		Collections.shuffle(Arrays.asList(choiceOrder));
		correctIndex = choiceOrder[0];

		// The prompt word is the one for the number at choices[correctIndex].
		prompt.setText(numberWords[choices[correctIndex]]);
		// This local Handler hides the field, and the same local instance is passed to
		// TouchRoundStarter.
		Handler handler = new Handler();
		handler.postDelayed(
				new TouchRoundStarter(this,
						handler), 500);
	}

	/**
	 * Plays immediately, and only when both soundLoaded and soundOn are true.
	 */
	@SuppressWarnings("deprecation")
	public void playSound(int soundID) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = (float) audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Ratio of the music volume to its maximum, e.g. 9 of 15 gives 0.6.
		float volume = actualVolume / maxVolume;
		if (soundLoaded && this.soundOn)
			this.soundPool.play(soundID, volume, volume, 1, 0, 1f);
	}

	/**
	 * Only balloonAnim has this activity as listener, so this runs when the bonus balloon finishes
	 * and starts the next question.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// start next round
		this.nextQuestion();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_touch);

		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Number Quiz");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());
		mAdView.bringToFront();

		Intent intent = getIntent();

		choiceView1 = (ImageView) findViewById(R.id.image1);
		choiceView2 = (ImageView) findViewById(R.id.image2);
		choiceView3 = (ImageView) findViewById(R.id.image3);
		choiceView4 = (ImageView) findViewById(R.id.image4);

		answerSlot1 = (ImageView) findViewById(R.id.answer1);
		answerSlot2 = (ImageView) findViewById(R.id.answer2);
		answerSlot3 = (ImageView) findViewById(R.id.answer3);
		answerSlot4 = (ImageView) findViewById(R.id.answer4);
		prompt = (TextView) findViewById(R.id.text);

		// Fills shuffledNumbers with 0 to 9; the field index is left at 10 afterwards.
		for (index = 0; index < this.numberCount; index++)
			this.shuffledNumbers[index] = index;

		// Uses the "Prefs" file, not the "MyPref" file read by MenuActivity.
		SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
		violetCount = prefs.getInt("Violet", 0);
		prefsEditor = prefs.edit();

		// Here a missing extra means sound on.
		this.soundOn = intent.getBooleanExtra("Sound", true);

		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// loadedNumberSounds[i] is the pool id for numberSounds[i], indexed like choices.
		for (int index = 0; index < this.numberCount; index++)
			this.loadedNumberSounds[index] = this.soundPool.load(this,
					numberSounds[index], 1);

		// The effect samples are loaded after the ten numbers, and all fourteen share the listener
		// set below.
		owlSoundId = soundPool.load(this, R.raw.owl, 1);
		babySoundId = soundPool.load(this, R.raw.baby, 1);
		clapSoundId = soundPool.load(this, R.raw.clap, 1);
		touchSoundId = soundPool.load(this, R.raw.touch, 1);

		soundPool.setOnLoadCompleteListener(new TouchSoundLoadListener(this));

		// The hardware volume keys then control the music stream used by playSound.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);
		int screenWidth = display.widthPixels, screenHeight = display.heightPixels;
		// Margins of width / 10 − 5 and height / 10 − 30 pixels: a 1280 × 720 screen gives 123 and
		// 42.
		int horizontalMargin = screenWidth / 10 - 5;
		int verticalMargin = screenHeight / 10 - 30;
		RelativeLayout images = (RelativeLayout) findViewById(R.id.images);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) images
				.getLayoutParams();
		params.setMargins(horizontalMargin, verticalMargin, horizontalMargin,
				verticalMargin);
		images.setLayoutParams(params);

		handler = new Handler();
		AdView adView = (AdView) findViewById(R.id.ad);
		adView.bringToFront();
		// Loaded once and reused for every bonus; its listener is this activity.
		this.balloonAnim = AnimationUtils.loadAnimation(
				this.getApplicationContext(), R.anim.balloon);
		this.balloonAnim.setAnimationListener(this);

		// Everything nextQuestion touches has to be set up above.
		nextQuestion();
	}

	// Free the sound pool when the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees all samples loaded here and in CheckImage.
		soundPool.release();
	}
}
