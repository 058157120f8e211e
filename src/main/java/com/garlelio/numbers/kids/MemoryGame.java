/*
 * Runs a pairs-matching memory game. onCreate sizes the cards from the screen, decodes ten number
 * bitmaps at that size, queues sounds into a SoundPool and calls buildBoard, which lays out a
 * table of button cards and deals their hidden values through shuffleCards. Each card's view id
 * encodes its column and row, which index cardValues; card clicks go to
 * MemoryGameCardClickListener. firstCard and secondCard hold the current pair until the fade
 * animation ends, which hides both cards and clears them. playSound stays silent while soundLoaded
 * is false, and onDestroy releases the pool.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MemoryGame extends Activity implements Animation.AnimationListener {
  private TableLayout board;
  private int heightPixels;
  /**
   * Indexed [column][row], matching the id scheme in createCard; each entry is a value from 0 to
   * cardTotal/2 - 1, written by shuffleCards.
   */
  int[][] cardValues;
  private int cardSize;
  /**
   * Static, so every instance shares them; buildBoard overwrites them before laying out rows.
   */
  static int rows;
  static int columns;
  int cardTotal;
  /**
   * Holds the decoded bitmaps in the order number_1 to number_10, so index i holds the picture for
   * number i + 1.
   */
  List cardBitmaps;
  static Object lock = new Object();
  private Context context;
  Drawable cardBackground;
  private MemoryGameCardClickListener clickListener;
  /**
   * Read from the "Indigo" preference, defaulting to 0 when it has never been saved.
   */
  int indigo;
  int matchedPairs;
  int turns = 0;
  /**
   * Cleared to null by buildBoard and again by onAnimationEnd once a faded pair is hidden.
   */
  ButtonSlot firstCard;
  ButtonSlot secondCard;
  int findPairsSoundId;
  int clapSoundId;
  int fadeSoundId;
  /**
   * Cached on the first dpToPixels call, so the first context passed decides the density for every
   * later call.
   */
  private static Float density;
  SharedPreferences.Editor prefsEditor;
  boolean soundOn;
  Animation turnCardAnimation;
  Animation fadeCardAnimation;
  private int owlSoundId;
  private int babySoundId;
  Animation balloonAnimation;
  boolean soundLoaded = false;
  Handler handler;
  private int screenSize;
  SoundPool soundPool;
  
  // The number sounds
  private Integer[] numberSounds = {
  	R.raw.one,
  	R.raw.two,
  	R.raw.three,
  	R.raw.four,
  	R.raw.five,
  	R.raw.six,
  	R.raw.seven,
  	R.raw.eight,
  	R.raw.nine,
  	R.raw.ten,
  };
  /**
   * One SoundPool id per entry of numberSounds, in the same order, filled in onCreate.
   */
  Integer[] numberSoundIds = new Integer[numberSounds.length];
  
  // The onCreate
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_memory);
    
	// Report this screen to the tracker configured from resources
	Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
	tracker.setScreenName("Numbers Memory");
	tracker.send(new HitBuilders.ScreenViewBuilder().build());

    // Masking screenLayout keeps only the size bucket (small, normal, large, xlarge).
    screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

    // Handle scaling for small screens
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    heightPixels = metrics.heightPixels;   

    // On a normal-size screen shorter than 600 px, the tree, owls and ad are hidden to leave room
    // for the board.
    if (this.screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && heightPixels < 600) {
    	// Hide the tree, owls and ad
    	ImageView tree = (ImageView) findViewById(R.id.tree);
    	tree.setVisibility(View.GONE);
    	ImageView owl1 = (ImageView) findViewById(R.id.owl1);
    	owl1.setVisibility(View.GONE);
    	ImageView owl2 = (ImageView) findViewById(R.id.owl2);
    	owl2.setVisibility(View.GONE);
    	AdView adView = (AdView) this.findViewById(R.id.ad);
    	adView.setVisibility(View.GONE);
     }
    
    // Large and xlarge screens size cards from the height, so a 1400 px tall screen gives 200 px
    // cards; other screens use the card_size resource in dp.
    if (this.screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || this.screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
    	cardSize = heightPixels/7;
    else
    	cardSize = MemoryGame.dpToPixels(getResources().getInteger(R.integer.card_size), this);
    // Must come after cardSize is set, because every bitmap is decoded at cardSize.
    loadCardBitmaps();
    
    // Create a banner ad
	AdView adView = (AdView) this.findViewById(R.id.ad);
    adView.loadAd(new AdRequest.Builder().build());
    // Bring it to the front
    adView.bringToFront();
    
    turnCardAnimation = AnimationUtils.loadAnimation(this, R.anim.turn_card);
    fadeCardAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_card);
    // Only the fade animation reports back to this activity, so onAnimationEnd runs when a faded
    // pair finishes, not after a card turn.
    fadeCardAnimation.setAnimationListener(this);
    handler = new Handler();
    
	SharedPreferences prefs = getSharedPreferences("Prefs", MODE_PRIVATE);
	indigo = prefs.getInt("Indigo", 0);
	prefsEditor = prefs.edit();
	
	// Get the passed sound setting
    Intent intent = getIntent();              
    // Sound defaults to on when the extra is absent.
    soundOn = intent.getBooleanExtra("Sound", true);
    
    // Create the sound pool and initialize with the sound resources
    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
  	for (int counter = 0; counter < numberSounds.length; counter++) {
  		numberSoundIds[counter] = soundPool.load(this, numberSounds[counter], 1);
  	}
    
    // Load all the sounds
   findPairsSoundId = soundPool.load(this, R.raw.find_pairs, 1);
   fadeSoundId = soundPool.load(this, R.raw.fade_card, 1);
   clapSoundId = soundPool.load(this, R.raw.clap, 1);
   owlSoundId = soundPool.load(this, R.raw.owl, 1);
   babySoundId = soundPool.load(this, R.raw.baby, 1);
   
   // The listener is attached after all loads are queued.
   soundPool.setOnLoadCompleteListener(new MemoryGameSoundLoadListener(this));
   setVolumeControlStream(AudioManager.STREAM_MUSIC);   

    cardBackground = getResources().getDrawable(R.drawable.number_launcher);
    // cardBackground and clickListener must exist before buildBoard, because createCard gives each
    // new card both of them.
    clickListener = new MemoryGameCardClickListener(this);
    
    board = (TableLayout) findViewById(R.id.TableLayout);
    // The board's context is kept because buildBoard replaces the board with a new TableLayout
    // built from it.
    context = board.getContext();
    rows = getResources().getInteger(R.integer.rows);
    columns = getResources().getInteger(R.integer.columns);

    buildBoard(rows, columns);
   
	// The volume is a fraction of the stream maximum, so 7 of 15 gives about 0.47; it goes to a
	// runnable posted 500 ms later.
	AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    float currentVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/
    		(float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
	balloonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.balloon);
    
    handler.postDelayed(new MemoryGamePlaySoundRunnable(this, currentVolume), 500);
  }
   
  /** 
   * Utility for converting dp to pixels for the given context. 
   */
  public static int dpToPixels(int dp, Context context) {
   if (density == null)
   density = context.getResources().getDisplayMetrics().density;
   return (int) (dp * density);
  }

  /**
   * Returns the sample size that scales the decoded image down towards the requested size.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
   // Returns 1 when the image already fits. Otherwise it rounds the height and width ratios and
   // keeps the smaller one: an 800 px tall, 600 px wide image requested at 200 by 200 gives ratios
   // 4 and 3, so the result is 3.
   int outHeight = options.outHeight;
   int outWidth = options.outWidth;
   int inSampleSize = 1;
   if (outHeight > reqHeight || outWidth > reqWidth) {
    inSampleSize = Math.round((float) outHeight / reqHeight);
    int widthRatio = Math.round((float) outWidth / reqWidth);
    if (inSampleSize >= widthRatio)
     inSampleSize = widthRatio;
   }
   return inSampleSize;
  }

  /**
   * Decodes the resource as a bitmap sampled down to about the requested size.
   */
  public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
   BitmapFactory.Options options = new BitmapFactory.Options();
   // This first pass only fills outWidth and outHeight in options; no pixels are decoded.
   options.inJustDecodeBounds = true;
   BitmapFactory.decodeResource(res, resId, options);
   options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
   // The second pass decodes the pixels using the sample size just computed.
   options.inJustDecodeBounds = false;
   return BitmapFactory.decodeResource(res, resId, options);
  }

  /** 
   * Allocate a new array and build a board accordingly. 
   */
  void buildBoard(int newRows, int newColumns) {
    // cardValues is allocated before shuffleCards runs, since the shuffle writes into it.
    rows = newRows;
    columns = newColumns;
   cardValues = new int[columns][rows];
   TableRow tempRow = (TableRow) findViewById(R.id.Row);
   // Clears whatever the R.id.Row container held, so a rebuild replaces the old board instead of
   // adding a second one.
   tempRow.removeAllViews();
   board = new TableLayout(context);
   tempRow.addView(board);
   for (int rowNum = 0; rowNum < MemoryGame.rows; rowNum++) {
    TableRow row = createRow(rowNum);
    board.addView(row);
   }
   // Drops any half-made selection from the previous board.
   firstCard = null;
   shuffleCards();
  }
  
  // Hide both cards once the fade animation ends
  @Override
  public void onAnimationEnd(Animation animation) {		
	  // Expects both cards to be set, which holds while a pair is fading.
	  firstCard.button.setVisibility(View.INVISIBLE);
	  secondCard.button.setVisibility(View.INVISIBLE);
	  firstCard = null;
	  secondCard = null;
  }

  /** 
   * Creates and returns a card.
   */
  private View createCard(int columnNum, int rowNum) {
   
    TableRow.LayoutParams params = new TableRow.LayoutParams();
    params.width = cardSize;
    params.height = cardSize;
    // Right and bottom margins leave a card_gap dp space between cards.
    params.rightMargin = MemoryGame.dpToPixels(getResources().getInteger(R.integer.card_gap), this);
    params.bottomMargin = MemoryGame.dpToPixels(getResources().getInteger(R.integer.card_gap), this);

    Button card = new Button(context);
    card.setBackgroundDrawable(cardBackground);
    // The id packs column and row as column * 100 + row, so column 2, row 3 gives 203.
    card.setId(columnNum * 100 + rowNum);
    card.setLayoutParams(params);
    card.setOnClickListener(clickListener);
    return card;
  }

  /**
   * The order of the decodes sets each bitmap's index in cardBitmaps.
   */
  private void loadCardBitmaps() {
	 Resources res = getResources();
     cardBitmaps = new ArrayList<Bitmap>();
     Bitmap bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_1, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_2, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_3, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_4, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_5, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_6, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_7, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_8, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_9, cardSize, cardSize);
     cardBitmaps.add(bitmap);
     bitmap = MemoryGame.decodeSampledResource(res, R.drawable.number_10, cardSize, cardSize);
     cardBitmaps.add(bitmap);}
  
  /**
   * Creates and returns a table row of cards.
   */
  private TableRow createRow(int rowNum) {
    TableRow row = new TableRow(context);
    // Centres the cards within each row.
    row.setHorizontalGravity(Gravity.CENTER_VERTICAL |  Gravity.CENTER_HORIZONTAL);
    for (int columnNum = 0; columnNum < columns; columnNum ++) {
     View card = createCard(columnNum, rowNum);
     row.addView(card);
    }
    return row;
  }

  /**
   * Randomly deals the card values over the board, each value twice.
   */
  private void shuffleCards() {
    // Fills the board slots from last to first, each time removing a random entry from the list 0
    // to cardTotal - 1. Slot i maps to column i % columns and row i / columns. Taking the value
    // modulo cardTotal / 2 makes each value appear twice: on a 4 by 3 board the entries 0 to 11
    // become 0 to 5, each twice.
    int card;
    Random randGen = new Random();
    cardTotal = rows * columns;
    List cards = new ArrayList();
    for (int i = 0; i < cardTotal; i ++)
    cards.add(i);

    for (int i = cardTotal - 1; i >= 0; i--) {
     // With i + 1 entries left in the list, nextInt(i + 1) picks any remaining position from 0 to
     // i.
     int cardIndex = i > 0 ? randGen.nextInt(i + 1) : 0;
     card = (Integer) cards.remove(cardIndex);
     cardValues[i%columns][i/columns] = card % (cardTotal / 2);
    }
  }
  
  /**
   * The moon animation is started, and MemoryGameMoonAnimator is posted 2600 ms later.
   */
  public void Moon(View v) {  
      ImageView moon = (ImageView) findViewById(R.id.moon);
      Animation moonAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.moon);
      moon.startAnimation(moonAnimation);
		
      handler.postDelayed(new MemoryGameMoonAnimator(this, moon), 2600);

	if (soundOn)	
		playSound(babySoundId);
  }
    
  // Make an owl noise
  public void Tree(View v) {
	  if (soundOn)	
		playSound(owlSoundId);
  } 
  
	// Play the given sound at the current background volume
	public void playSound(int soundToPlay) {	
		// The volume is recomputed on every call, so each sound follows the current stream level.
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	    float currentVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/
	    		(float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Plays once at equal left and right volume, with priority 1, no loop and normal rate.
		if (soundLoaded && soundOn)	
			soundPool.play(soundToPlay, currentVolume, currentVolume, 1, 0, 1);	
	}
  
	@Override
	public void onAnimationRepeat(Animation animation) {
		// Do nothing
	}
	
	@Override
	public void onAnimationStart(Animation animation) {	
		// Do nothing
	}

  // Free the sound pool when the screen is gone
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Frees every sound loaded in onCreate.
    soundPool.release();
  }
}
