/*
 * Plays more-or-fewer counting rounds. setupRound picks at random whether the child should touch
 * the bigger or the smaller group, fills four rows with copies of one object picture and speaks
 * the matching prompt. Check compares the tapped group's tag with correctAnswer, loads a praise or
 * try-again clip, and posts timed runnables on the shared handler that tick, clear and set up the
 * next round. Every fifth correct answer starts a balloon animation instead, and its end clears
 * the rows and posts the start runnable. onCreate loads the spoken samples, sizes the two groups
 * from the screen width and calls setupRound before posting the first show runnable.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class MoreOrLess extends Activity implements Animation.AnimationListener {

	/**
	 * Counts correct answers toward the balloon bonus. It resets to 0 at five and wrong answers
	 * leave it unchanged, so the five need not come in a row.
	 */
	private int streak;
	private ImageView tickLeft, tickRight;
	/**
	 * Integer arrays rather than int[], so that Arrays.asList views them as lists and
	 * Collections.shuffle reorders each array in place; element 0 is then the random pick.
	 * typeChoices and layoutChoices act as coin tosses, largeCounts (2 to 10) and smallCounts (1
	 * to 9) feed the counts, and some praise clips appear twice.
	 */
	private Integer[] typeChoices = { 1, 0 }, layoutChoices = { 1, 0 },
			largeCounts = { 2, 3, 4, 5, 6, 7, 8, 9, 10 },
			smallCounts = { 1, 2, 3, 4, 5, 6, 7, 8, 9 },
			praiseSounds = { R.raw.awesome, R.raw.excellent, R.raw.marvellous,
					R.raw.superb, R.raw.fabulous, R.raw.fantastic, R.raw.hats_off,
					R.raw.wonderful, R.raw.perfect, R.raw.great_job, R.raw.marvellous,
					R.raw.superb, R.raw.fabulous, R.raw.fantastic, R.raw.good_going },
			objectImages = { R.drawable.ball, R.drawable.boat, R.drawable.burger,
					R.drawable.car, R.drawable.fish, R.drawable.hat, R.drawable.icecream,
					R.drawable.plane, R.drawable.toy, R.drawable.tree_obj };

	private Handler handler;
	/**
	 * 1 when the larger group is the answer, 0 when the smaller one is; compared with the tag that
	 * setupRound puts on each group.
	 */
	private Integer correctAnswer;
	int repeatSoundId, feedbackSoundId, clapSoundId;
	/**
	 * Cached on the first dpToPx call and shared by every instance of this class.
	 */
	private static Float density;
	boolean soundOn, soundLoaded = false;
	/**
	 * boardWidth and cellSize are pixel sizes set once in onCreate. totalCount and markedCount are
	 * the current round's two group sizes, and totalCount is always the larger.
	 */
	private int babySoundId, lessSoundId, moreSoundId, fewerSoundId, manySoundId, boardWidth, cellSize, totalCount,
			markedCount, objectImage;
	RelativeLayout leftGroup, rightGroup;
	LinearLayout.LayoutParams cellParams;
	SoundPool soundPool;

	LinearLayout topLeftRow, topRightRow, bottomLeftRow, bottomRightRow;

	/**
	 * Multiplies by the cached display density and truncates: at density 1.5, 10 dp gives 15 px
	 * and 7 dp gives 10 px (10.5 cut down). After the first call the context argument is ignored.
	 */
	public static int dpToPx(int dp, Context context) {
		if (density == null)
			density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density);
	}

	/**
	 * view is the tapped group, whose tag setupRound set to 1 or 0. Each answer loads a fresh clip
	 * into the pool and replaces its single load-complete listener, so the listener set by the
	 * latest answer receives the load events.
	 */
	public void Check(View view) {
		if (((Integer) view.getTag()).equals(this.correctAnswer)) {// correct
			feedbackSoundId = soundPool.load(
					this,
					this.praiseSounds[smallCounts[0]], 1);
			this.soundPool
					.setOnLoadCompleteListener(new MoreOrLessSoundReadyListener(
							this));
			
			handler.postDelayed(new MoreOrLessRetryRunnable(this),400);
			// The tick goes on the tapped group: group1 is leftGroup, so it gets tickLeft.
			if (view.getId() == R.id.group1) {// tick on the chosen group
				this.tickLeft.setVisibility(View.VISIBLE);
				this.tickLeft.bringToFront();
			} else {
				this.tickRight.setVisibility(View.VISIBLE);
				this.tickRight.bringToFront();
			}
			// check streak for bonus
			streak++;

			// Bonus path: the balloon animation has this activity as listener, and its
			// onAnimationEnd clears the rows and posts the start runnable, so the clear and reset
			// runnables of the normal path are not posted.
			if (streak == 5) {
				streak = 0;
				Animation balloonAnim = AnimationUtils.loadAnimation(this,
						R.anim.balloon_landscape);
				balloonAnim.setAnimationListener(this);
				new Handler().postDelayed(new MoreOrLessBalloonRunnable(this, balloonAnim), 100);
			} else {
				// The reset is posted 20 ms after the clear on the same handler, so it always runs
				// after it.
				handler.postDelayed(
						new MoreOrLessClearRunnable(this), 1500);
				handler.postDelayed(
						new MoreOrLessResetTask(this), 1520);
			}

		} else {
			// wrong
			feedbackSoundId = soundPool.load(this, R.raw.tryagain, 1);
			this.soundPool
					.setOnLoadCompleteListener(new MoreOrLessSoundListener(this));
			
			// A wrong answer leaves streak and correctAnswer as they are; the round stays on
			// screen and MoreOrLessReplayTask runs after 500 ms.
			handler.postDelayed(
					new MoreOrLessReplayTask(this), 500);
		}
	}

	/**
	 * Starts the moon animation, posts a runnable holding the image for 2600 ms later, and plays
	 * the baby sample when soundOn.
	 */
	public void Moon(View view) {
		ImageView image = (ImageView) findViewById(R.id.moon);
		Animation moonTransit = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.moon);
		image.startAnimation(moonTransit);
		handler.postDelayed(
				new MoreOrLessMoonAnimator(this, image), 2600);
		if (soundOn)
			playSound(babySoundId);
	}

	/**
	 * Replays the current round's prompt; setupRound stores it in repeatSoundId when it first
	 * plays it.
	 */
	public void RepeatSound(View view) {
		playSound(repeatSoundId);
	}

	/**
	 * Adds views to the four rows without removing any, so the rows have to be empty when it runs;
	 * onAnimationEnd empties them before posting the start runnable.
	 */
	public void setupRound() {
		tickLeft.setVisibility(View.INVISIBLE);
		tickRight.setVisibility(View.INVISIBLE);
		Collections.shuffle(Arrays.asList(this.typeChoices));
		Collections.shuffle(Arrays.asList(this.layoutChoices));
		// 1: the first group holds more objects, 0: it holds fewer
		if (typeChoices[0] == 1) {
			Collections.shuffle(Arrays.asList(this.largeCounts));
			this.totalCount = this.largeCounts[0];
			Random random = new Random();
			// More round: with totalCount 7, nextInt(6) + 1 gives markedCount 1 to 6, and
			// totalCount 2 always gives 1, so markedCount stays below totalCount.
			this.markedCount = random.nextInt(this.totalCount - 1) + 1;
			// The same toss picks the wording here (0: the more clip, 1: the many clip) and,
			// further down, which rows receive totalCount.
			if (this.layoutChoices[0] == 0) {
				this.repeatSoundId = this.moreSoundId;
				playSound(moreSoundId);
			} else {
				this.repeatSoundId = this.manySoundId;
				playSound(manySoundId);
			}

			this.correctAnswer = 1;
		} else {
			Collections.shuffle(Arrays.asList(this.smallCounts));
			// Fewer round: markedCount is 1 to 9 and totalCount runs from markedCount + 1 to 10.
			// markedCount 3 gives 4 to 10, and markedCount 9 gives nextInt(1) + 10 = 10.
			this.markedCount = this.smallCounts[0];
			Random random = new Random();
			this.totalCount = random.nextInt(10 - this.markedCount)
					+ this.markedCount + 1;
			if (this.layoutChoices[0] == 0) {
				this.repeatSoundId = this.lessSoundId;
				playSound(lessSoundId);
			} else {
				this.repeatSoundId = this.fewerSoundId;
				playSound(fewerSoundId);
			}

			this.correctAnswer = 0;
		}

		// One picture is used for every object in the round.
		Collections.shuffle(Arrays.asList(this.objectImages));
		this.objectImage = objectImages[0];
		// With layoutChoices[0] == 0 the left group is tagged 1 and totalCount goes into the top
		// rows. Otherwise the tags swap and totalCount goes into the bottom rows.
		if (layoutChoices[0] == 0) {
			leftGroup.setTag(1);
			rightGroup.setTag(0);
			for (int i = 0; i < this.totalCount; i++) {
				ImageView view = new ImageView(this);
				view.setImageResource(objectImage);

				// Rows split at five: with totalCount 7, topLeftRow gets 5 cells and topRightRow
				// 2. All cells share the one cellParams instance.
				if (i < 5)
					topLeftRow.addView(view, cellParams);
				else
					topRightRow.addView(view, cellParams);
			}
			for (int i = 0; i < this.markedCount; i++) {
				ImageView view = new ImageView(this);
				view.setImageResource(objectImage);

				if (i < 5)
					bottomLeftRow.addView(view, cellParams);
				else
					bottomRightRow.addView(view, cellParams);
			}
		} else {
			leftGroup.setTag(0);
			rightGroup.setTag(1);
			for (int i = 0; i < this.totalCount; i++) {
				ImageView view = new ImageView(this);
				view.setImageResource(objectImage);

				if (i < 5)
					bottomLeftRow.addView(view, cellParams);
				else
					bottomRightRow.addView(view, cellParams);
			}
			for (int i = 0; i < this.markedCount; i++) {
				ImageView view = new ImageView(this);
				view.setImageResource(objectImage);

				if (i < 5)
					topLeftRow.addView(view, cellParams);
				else
					topRightRow.addView(view, cellParams);
			}
		}
	}

	/**
	 * Unlike the other screens, this plays 50 ms later.
	 */
	@SuppressWarnings("deprecation")
	public void playSound(int soundID) {
		// Volume is worked out now as the music volume over its maximum (9 of 15 gives 0.6) and
		// handed with the id to MoreOrLessPlaySoundRunnable, which runs 50 ms later. This method
		// itself checks neither soundLoaded nor soundOn.
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = (float) audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = actualVolume / maxVolume;
		// Makes the hardware volume keys control the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		handler.postDelayed(
				new MoreOrLessPlaySoundRunnable(this, soundID, volume), 50);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bonus balloon is the only animation given this listener here. Its end empties all
		// four rows so the next setupRound starts from nothing, then posts the start runnable 50
		// ms later.
		topLeftRow.removeAllViews();
		topRightRow.removeAllViews();
		bottomLeftRow.removeAllViews();
		bottomRightRow.removeAllViews();
		handler.postDelayed(new MoreOrLessStartRunnable(this), 50);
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
		setContentView(R.layout.activity_more);

		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("More Less");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());
		mAdView.bringToFront();

		// A missing extra means sound off.
		soundOn = getIntent().getBooleanExtra("Sound", false);

		// Unlike MenuActivity, the pool is created whether or not sound is on.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// Six fixed samples; the praise and try-again clips are loaded later, once per answer, in
		// Check.
		babySoundId = soundPool.load(this, R.raw.baby, 1);
		lessSoundId = soundPool.load(this, R.raw.touch_less_obj, 1);
		moreSoundId = soundPool.load(this, R.raw.touch_more_obj, 1);
		fewerSoundId = soundPool.load(this, R.raw.fewer_objects, 1);
		manySoundId = soundPool.load(this, R.raw.many_objects, 1);
		clapSoundId = soundPool.load(this, R.raw.clap, 1);

		// One listener for all six loads, until Check replaces it.
		soundPool.setOnLoadCompleteListener(new MoreOrLessSoundLoadListener(this));

		// Has to exist before setupRound below, because playSound posts to it.
		handler = new Handler();
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);

		int screenWidth = display.widthPixels;
		leftGroup = (RelativeLayout) findViewById(R.id.group1);
		rightGroup = (RelativeLayout) findViewById(R.id.group2);

		topLeftRow = (LinearLayout) findViewById(R.id.r11);
		topRightRow = (LinearLayout) findViewById(R.id.r12);
		bottomLeftRow = (LinearLayout) findViewById(R.id.r21);
		bottomRightRow = (LinearLayout) findViewById(R.id.r22);

		tickLeft = (ImageView) findViewById(R.id.tick1);
		tickRight = (ImageView) findViewById(R.id.tick2);


		// Each group gets half the screen width minus ml_gap dp, and a cell is a seventh of that.
		// At 1280 px wide, density 2 and ml_gap 20: 640 − 40 = 600 px boards and 85 px cells.
		boardWidth = (screenWidth / 2)
				- MoreOrLess.dpToPx(
						this.getResources().getInteger(R.integer.ml_gap), this);

		leftGroup.getLayoutParams().width = boardWidth;
		rightGroup.getLayoutParams().width = boardWidth;

		cellSize = boardWidth / 7;

		cellParams = new LinearLayout.LayoutParams(cellSize, cellSize);
		// The margins are 2 raw pixels on each side, not dp.
		cellParams.setMargins(2, 2, 2, 2);

		AdView adView = (AdView) findViewById(R.id.ad);
		adView.bringToFront();
		
		// The first round is built here, and MoreOrLessShowRunnable follows 1200 ms later.
		setupRound();
		handler.postDelayed(
				new MoreOrLessShowRunnable(this), 1200);
	}

	// Free the sound pool when the screen is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}
}
