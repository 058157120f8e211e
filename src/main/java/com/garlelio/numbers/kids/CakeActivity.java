/*
 * Runs one round of a candle-counting game: it picks a count from 1 to 8, shows and speaks that
 * number, and lays out that many unlit candles in two rows that respond to touch, while the cake
 * and the whole layout take drag events. Sounds are preloaded into a SoundPool in onCreate and
 * played through playSound, which posts a delayed runnable at the current music volume. Tapping
 * the banner plays a song and replays the banner animation, and each gift wobbles on tap. When any
 * animation other than the banner's ends, all three candle rows are emptied and setupCandles
 * starts a new round. onCreate must run first, because it creates the sound pool, the handler, the
 * layout params, the containers and the media player that the other methods use.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.List;

public class CakeActivity extends Activity implements Animation.AnimationListener
{

	boolean dropAccepted = false;
	Context context;
	private ImageView bannerView;
	Animation balloonAnimation;
	LinearLayout.LayoutParams candleParams;
	private LinearLayout.LayoutParams candleOffParams;
	private Animation bannerAnimation;
	/**
	 * Time in milliseconds of the last banner tap that was acted on; starting at 0 lets the first
	 * tap through.
	 */
	private long lastBannerTime = 0;
	/**
	 * Number of candles in the current round, 1 to 8, taken from the shuffled shuffleOrder.
	 */
	int candleTotal;
	SoundPool soundPool;
	Handler handler;
	int errorSoundId, popSoundId, clapSoundId;
	private int fadeSoundId;
	boolean soundOn, soundLoaded;
	private MediaPlayer mediaPlayer;
	private LinearLayout candlesContainer1, candlesContainer2;
	LinearLayout candlesContainer;
	/**
	 * Counts how many times the banner animation has ended since the last accepted tap;
	 * onAnimationEnd stops replaying once it reaches 5.
	 */
	private int bannerRepeatCount;
	int candleCount = 0;

	/**
	 * These three tables are indexed by candleTotal - 1, so each must hold 8 entries in the same
	 * order.
	 */
	private Integer[] numberImages =
	{ R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
			R.drawable.number_4, R.drawable.number_5, R.drawable.number_6,
			R.drawable.number_7, R.drawable.number_8 };

	private Integer[] candleSounds =
	{ R.raw.candles_1, R.raw.candles_2, R.raw.candles_3, R.raw.candles_4,
			R.raw.candles_5, R.raw.candles_6, R.raw.candles_7, R.raw.candles_8 };

	private Integer[] numberSounds =
	{ R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
			R.raw.seven, R.raw.eight };
	/**
	 * SoundPool ids for numberSounds, in the same order, filled in onCreate.
	 */
	Integer[] numberSoundIds = new Integer[numberSounds.length];

	/**
	 * Shuffled in place every round so its first element becomes the new candle count.
	 */
	private Integer[] shuffleOrder =
	{ 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Only a tap more than 11000 ms after the last accepted one restarts the song and the
	 * animation; for example, after a tap accepted at t=0, a tap at t=5000 is ignored and one at
	 * t=11001 is accepted.
	 */
	public void Banner(View view)
	{
		long now = System.currentTimeMillis();
		// Ignore multiple taps in quick succession
		if (now > lastBannerTime + 11000)
		{
			lastBannerTime = now;
			// The last player is freed before its place is taken by a new one.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.happy_bday);
			mediaPlayer.start();
			// Resetting the counter here gives five plays of the banner animation per accepted
			// tap: ends 1 to 4 restart it, and the fifth end stops it.
			bannerRepeatCount = 0;
			view.startAnimation(bannerAnimation);
		}
	}

	/**
	 * Each gift handler loads a fresh Animation and sets no listener on it, so gift animations
	 * never reach onAnimationEnd and never reset the candles.
	 */
	public void Gift1(View view)
	{
		playSound(fadeSoundId);
		ImageView gift = (ImageView) findViewById(R.id.gift_1);
		Animation giftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.gift);
		gift.startAnimation(giftAnimation);
	}

	public void Gift2(View view)
	{
		playSound(fadeSoundId);
		ImageView gift = (ImageView) findViewById(R.id.gift_2);
		Animation giftAnimation = AnimationUtils.loadAnimation(context,
				R.anim.gift);
		gift.startAnimation(giftAnimation);
	}

	public void Gift3(View view)
	{
		playSound(fadeSoundId);
		ImageView gift = (ImageView) findViewById(R.id.gift_3);
		Animation giftAnimation = AnimationUtils.loadAnimation(context,
				R.anim.gift);
		gift.startAnimation(giftAnimation);
	}

	public void Gift4(View view)
	{
		playSound(fadeSoundId);
		ImageView gift = (ImageView) findViewById(R.id.gift_4);
		Animation giftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.gift);
		gift.startAnimation(giftAnimation);
	}

	public void Gift5(View view)
	{
		playSound(fadeSoundId);
		ImageView gift = (ImageView) findViewById(R.id.gift_5);
		Animation giftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.gift);
		gift.startAnimation(giftAnimation);
	}

	public void setupCandles()
	{
		// Randomise number of candles
		List<Integer> shuffleList = Arrays.asList(shuffleOrder);
		// Arrays.asList writes through to the backing array, so shuffling the list reorders
		// shuffleOrder itself, and the next line can read the random count from index 0.
		Collections.shuffle(shuffleList);
		candleTotal = shuffleOrder[0];
		ImageView number = (ImageView) findViewById(R.id.number);
		number.setImageResource(numberImages[candleTotal - 1]);
		int soundId = candleSounds[candleTotal - 1];
		// The count's announcement is loaded again every round; its id is not kept, and playSound
		// only posts the play 200 ms later.
		int candleSoundId = soundPool.load(context, soundId, 1);
		playSound(candleSoundId);

		// Up to four candles go in the first row; a larger count puts four in the second row and
		// the rest in the first, so a count of 6 gives four in candles2 and two in candles1.
		if (candleTotal < 5)
		{
			for (int i = 0; i < candleTotal; i++)
			{
				ImageView candle = new ImageView(this);
				candle.setImageResource(R.drawable.candle_off);
				candle.setOnTouchListener(new CakeTouchListener(this));
				candle.setTag("2");
				candlesContainer1.addView(candle, candleOffParams);
			}
		}
		else
		{
			for (int i = 0; i < 4; i++)
			{
				ImageView candle = new ImageView(this);
				candle.setImageResource(R.drawable.candle_off);
				candle.setOnTouchListener(new CakeTouchListener(this));
				candle.setTag("2");
				candlesContainer2.addView(candle, candleOffParams);
			}

			for (int i = 4; i < candleTotal; i++)
			{
				ImageView candle = new ImageView(this);
				candle.setImageResource(R.drawable.candle_off);
				candle.setOnTouchListener(new CakeTouchListener(this));
				candle.setTag("2");
				candlesContainer1.addView(candle, candleOffParams);
			}
		}
	}

	/**
	 * Volume is the music stream's current level over its maximum; for example, level 7 of 15
	 * plays at about 0.47.
	 */
	public void playSound(int soundId)
	{
		// Get volume level
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = (float) audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = actualVolume / maxVolume;

		// Set volume change to affect only music volume
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The handler was created on the main thread in onCreate, so the runnable runs there 200
		// ms later.
		handler.postDelayed(new CakePlaySoundRunnable(this, soundId, volume), 200);

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The activity listens only to the banner and balloon animations, so the else branch
		// handles the end of the balloon animation.
		if (animation == bannerAnimation)
		{
			bannerRepeatCount++;
			if (bannerRepeatCount < 5)
				bannerView.startAnimation(bannerAnimation);
		}
		else
		{
			// All three rows are cleared before setupCandles adds new candles, so candles from the
			// last round never remain.
			candlesContainer1.removeAllViews();
			candlesContainer2.removeAllViews();
			candlesContainer.removeAllViews();
			setupCandles();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cake);

		// Sends one screen-view hit named "Cake" to Google Analytics each time the activity is
		// created.
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Cake");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.ad);
		adView.loadAd(new AdRequest.Builder().build());
		// Keeps the ad drawn above the other views in the layout.
		adView.bringToFront();
		
		// Gift2, Gift3 and setupCandles load through this field, so it must be set before
		// setupCandles runs at the end of onCreate.
		context = this;

		Intent intent = getIntent();
		// Sound is taken as off when the starting intent lacks the "Sound" extra.
		soundOn = intent.getBooleanExtra("Sound", false);

		// Create and load sound pool
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		errorSoundId = soundPool.load(this, R.raw.error, 1);
		popSoundId = soundPool.load(this, R.raw.pop, 1);
		clapSoundId = soundPool.load(this, R.raw.clap, 1);
		fadeSoundId = soundPool.load(this, R.raw.fade_card, 1);
		for (int i = 0; i < numberSounds.length; i++)
		{
			// Load voice sounds
			numberSoundIds[i] = soundPool.load(this, numberSounds[i], 1);
		}
		soundPool.setOnLoadCompleteListener(new CakeSoundLoadListener(this));
		handler = new Handler();

		candlesContainer1 = (LinearLayout) findViewById(R.id.candles1);
		candlesContainer2 = (LinearLayout) findViewById(R.id.candles2);
		candlesContainer = (LinearLayout) findViewById(R.id.candles);

		int candleSize = getResources().getInteger(R.integer.candle_size);
		int candleOffSize = getResources()
				.getInteger(R.integer.candle_off_size);

		candleOffParams = new LinearLayout.LayoutParams(candleOffSize,
				candleOffSize);
		// Negative side margins make neighbouring candles overlap a little, by 5 on each side for
		// unlit candles and by 8 for candleParams.
		candleOffParams.setMargins(-5, 2, -5, 2);
		candleParams = new LinearLayout.LayoutParams(candleSize, candleSize);
		candleParams.setMargins(-8, 2, -8, 2);

		bannerView = (ImageView) findViewById(R.id.banner);

		// Created here so onPause, Banner and onDestroy have a player even if the banner was never
		// tapped.
		mediaPlayer = new MediaPlayer();

		balloonAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.balloon_landscape);
		balloonAnimation.setAnimationListener(this);

		bannerAnimation = AnimationUtils.loadAnimation(this, R.anim.banner);
		bannerAnimation.setAnimationListener(this);

		ImageView cake = (ImageView) findViewById(R.id.cake);
		// The cake and the whole layout each get their own CakeDragListener, so drops both on the
		// cake and elsewhere on the screen are reported.
		cake.setOnDragListener(new CakeDragListener(this));

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
		layout.setOnDragListener(new CakeDragListener(this));

		// Randomise number of candles
		setupCandles();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mediaPlayer.stop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Both players are released, so after onDestroy neither can be used again.
		mediaPlayer.release();
		soundPool.release();
	}
}
