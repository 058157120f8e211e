package com.garlelio.numbers.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/** This is the main Activity which shows all the numbers
* with matching objects.  Pressing on the number button 
* cycles through the numbers/number words/objects screens.
* Auto and manual mode sliding arrows are supported.
*/
public class MainActivity extends Activity implements Animation.AnimationListener {
	   
	/**
	 * Cached once per process and shared by every instance; the first context passed to dpToPixels
	 * fixes the value.
	 */
	private static Float density; // The screen pixel density
	private ImageView image; // The number screen picture
	private ImageView textImage; // The number screen text top picture
	private TextView objectText; // The object screen text top textbox
	private String soundSetting; // Passed sound setting
	private String animationMode; // Passed animation setting
	private String mode; // Passed The "Auto" or "Manual" mode
	private Handler handler; // Handler for the delayed tasks
	private Runnable pendingRunnable; // Runnable handler logic waiting to run on the screen after the delay
	boolean soundLoaded = false;
	boolean soundOn; // Whether sound is turned on
	private boolean showingNumber = true; // True if the number is showing
	private boolean animationOn; // Whether animation is turned on
	private int soundId; // The current object sound to play
	private int owlSoundId; // The owl sound
	private int babySoundId; // The baby sound
	private long lastClickTime = 0; // Retain time of the last button press
	private long lastBackTime = 0; // Retain time of the last back press
	private ImageView leftArrow; // The left arrow on the screen image
	private ImageView rightArrow; // The right arrow on the screen image
	private Animation outAnimation; // The animation to move the number out of the page
	private Animation inAnimation; // The animation to move the number into the page
	GestureDetector gestureDetector; // Used for swipe event detection
	private Animation fromMiddleAnimation; // The animation to come back from the middle of the page
	private Animation toMiddleAnimation; // The animation to go to the middle of the page
	/**
	 * Current page, 0 to 9. It indexes numberImages, wordImages, soundIds, objectImages,
	 * objectNames and objectSounds together, so those arrays must keep the same length and order.
	 */
	int index = 0; // Track which page we are on
	
	// The number images to display on the screen
	Integer[] numberImages = {
		R.drawable.number_1,
		R.drawable.number_2,
		R.drawable.number_3,
		R.drawable.number_4,
		R.drawable.number_5,
		R.drawable.number_6,
		R.drawable.number_7,
		R.drawable.number_8,
		R.drawable.number_9,
		R.drawable.number_10
	};
	
	// The word images to display on the screen
	private Integer[] wordImages = {
		R.drawable.one,
		R.drawable.two,
		R.drawable.three,
		R.drawable.four,
		R.drawable.five,
		R.drawable.six,
		R.drawable.seven,
		R.drawable.eight,
		R.drawable.nine,
		R.drawable.ten
	};
	
	// The displayed sounds for the number screen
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
			
	// The sound pool ids for the number sounds
	private Integer[] soundIds = new Integer[numberSounds.length];
	
	// The objects on the object screen
	private Integer[] objectImages = {
		R.drawable.obj_1,
		R.drawable.obj_2,
		R.drawable.obj_3,
		R.drawable.obj_4,
		R.drawable.obj_5,
		R.drawable.obj_6,
		R.drawable.obj_7,
		R.drawable.obj_8,
		R.drawable.obj_9,
		R.drawable.obj_10,
	};
	
	// The object names/text to display on the screen
	private String objectNames[] = {
		"1 Fish",
		"2 Aeroplanes",
		"3 Toys",
		"4 Balls",
		"5 Cars",
		"6 Boats",
		"7 Burgers",
		"8 Ice creams",
		"9 Trees",
		"10 Hats",
	};
		
	// The corresponding object sounds per the screen
	private Integer[] objectSounds = {
			R.raw.one_fish,
			R.raw.two_planes,
			R.raw.three_toys,
			R.raw.four_balls,
			R.raw.five_cars,
			R.raw.six_boats,
			R.raw.seven_burgers,
			R.raw.eight_icecreams,
			R.raw.nine_trees,
			R.raw.ten_hats,
	};

	// The onCreate
	@Override
    protected void onCreate(Bundle savedInstanceState) { 	
    	super.onCreate(savedInstanceState);  
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
      	setContentView(R.layout.activity_main);
      	
  		// Report this screen to the tracker configured from resources
  		Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
  		tracker.setScreenName("Numbers Flash");
  		tracker.send(new HitBuilders.ScreenViewBuilder().build());
  		
      	// Create a banner ad
		AdView adView = (AdView) this.findViewById(R.id.ad);
	    adView.loadAd(new AdRequest.Builder().build());
	    // Bring it to the front
	    adView.bringToFront();
	    adView.setAdListener(new MainAdListener(this));
      	
      	// Start the star flash animation
      	ImageView star1 = (ImageView) findViewById(R.id.star1);
      	Animation starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.star);
      	star1.startAnimation(starAnimation);
      	
      	ImageView star2 = (ImageView) findViewById(R.id.star2);
      	starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.star);
      	star2.startAnimation(starAnimation);
      	
      	ImageView star3 = (ImageView) findViewById(R.id.star3);
      	starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.star);
      	star3.startAnimation(starAnimation);

      	ImageView star4 = (ImageView) findViewById(R.id.star4);
      	starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.star);
      	star4.startAnimation(starAnimation);
      
      	ImageView star5 = (ImageView) findViewById(R.id.star5);
      	starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.star);
      	star5.startAnimation(starAnimation);
      	
      	// Start the owl blink animation
      	ImageView owl1 = (ImageView)findViewById(R.id.owl1);
      	owl1.setBackgroundResource(R.drawable.owl1_animation);
      	AnimationDrawable owlFrameAnimation = (AnimationDrawable) owl1.getBackground();
      	owlFrameAnimation.start();
      	
      	// Start the owl wink animation after a delay
      	ImageView owl2 = (ImageView)findViewById(R.id.owl2);
      	owl2.setBackgroundResource(R.drawable.owl2_animation);
      	owlFrameAnimation = (AnimationDrawable) owl2.getBackground();
      	
		// Must be created before resetToFirst below, because playSound posts its sound through
		// this handler.
		handler = new Handler();
		// The wink frame animation starts 2500 ms after the blink animation.
		handler.postDelayed(new MainFrameAnimator(this, owlFrameAnimation), 2500);
      
		// Set the previous and next arrow screen images
    	leftArrow = (ImageView) findViewById(R.id.left);
    	rightArrow = (ImageView) findViewById(R.id.right);
    	
    	// Set the number image
    	image = (ImageView) findViewById(R.id.img);
    	
    	// Set the top number text image
    	textImage = (ImageView) findViewById(R.id.txt);
    	
    	// Set the object text
    	objectText = (TextView) findViewById(R.id.obj_txt);
    	
    	// Get the mode and sound passed values
	    Intent intent = getIntent();
	    // The launching intent must carry "Sound", "Animation" and "Mode" extras, because equals
	    // is called on each of them below.
	    soundSetting = intent.getStringExtra("Sound");
	    animationMode = intent.getStringExtra("Animation");
	    mode = intent.getStringExtra("Mode");
	    
	    // Set whether sound is on
	    if (soundSetting.equals("On"))
	    	soundOn = true;
	    else
	    	soundOn = false;
	    
	    // Set whether animation is on
	    if (animationMode.equals("On"))
	    	animationOn = true;
	    else
	    	animationOn = false;
	    
		// Handle scaling for small screens
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	    DisplayMetrics metrics = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int heightPixels = metrics.heightPixels;  
	    
	    // On normal-size screens shorter than 600 px, the number image is shrunk to 160 dp square.
	    // For example, at density 1.5 that is 240 px.
	    if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && heightPixels < 600) {
	    	image.getLayoutParams().height = dpToPixels(160, this);
	    	image.getLayoutParams().width = dpToPixels(160, this);
	    }

	    // Set the to middle animation
	    toMiddleAnimation = AnimationUtils.loadAnimation(this, R.anim.to_middle);
	    // This activity is the listener, so onAnimationEnd can swap between the number face and
	    // the object face.
	    toMiddleAnimation.setAnimationListener(this);
	    
	    // Set the from middle animation
	    fromMiddleAnimation = AnimationUtils.loadAnimation(this, R.anim.from_middle);
	    fromMiddleAnimation.setAnimationListener(this);
	    
	    // If manual mode, detect swipes and set the touch listener
		if (mode.equals("Manual")) { 
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
			
		    // gestureDetector exists only in Manual mode, and dispatchTouchEvent uses it only in
		    // that mode.
		    gestureDetector = new GestureDetector(this, new MainSwipeListener(this));	
		    layout.setOnTouchListener(new MainTouchListener(this));
		}
	    
	    // Create the sound pool and initialize with the sound resources
	    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// soundIds[n] is the pool id for numberSounds[n], so soundIds can be indexed by page.
		for (int counter = 0; counter < numberSounds.length; counter++) {
			soundIds[counter] = soundPool.load(this, numberSounds[counter], 1);
		}
		
		owlSoundId = soundPool.load(this, R.raw.owl, 1);
		babySoundId = soundPool.load(this, R.raw.baby, 1);
		 
		soundPool.setOnLoadCompleteListener(new MainSoundLoadListener(this));

		// Start the first flash page
      	resetToFirst();
      	
      	// Don't display arrows if in auto mode
      	if (mode.equals("Auto")) {
      		// Auto mode moves through the pages by timer, so the arrows stay hidden.
      		leftArrow.setVisibility(View.INVISIBLE);
      		rightArrow.setVisibility(View.INVISIBLE);
      		
      		// Start moving through the pages
      		pendingRunnable = new MainResetPageRunnable(this);
      		handler.postDelayed(pendingRunnable, 2500);
      	}
    }
    
    // Flip to the next page
    public void Next(View v) {
    	// A press less than 1000 ms after the last accepted press is ignored. lastClickTime is
    	// shared with Previous.
    	long currentTime = System.currentTimeMillis();

		// Ignore presses within a second of the last page change
    	if (currentTime > lastClickTime + 1000) {
    		showNext(); // Show the next page
    		// The time is read again after showNext, so the 1000 ms window counts from the end of
    		// the page change.
    		lastClickTime = System.currentTimeMillis();
    	}
    }
    
    // Start the appropriate animation
    public void Number(View v) {
    	// The number/object face swap happens when toMiddleAnimation ends, in onAnimationEnd.
    	image.clearAnimation();
   		image.setAnimation(toMiddleAnimation);
   		image.startAnimation(toMiddleAnimation);
    }
    
    // Say the number
    public void NumberText(View v) {
    	if (soundOn == true)	
    		playSound(soundIds[index]);
    }   
    
    // Go back to the previous page
    public void Previous(View v) {
    	long currentTime = System.currentTimeMillis();
   
    	// Ignore presses within a second of the last page change
    	if (currentTime > lastClickTime + 1000) {
    		showPrevious(); // Show the previous page
    		lastClickTime = System.currentTimeMillis();
    	}
    }  
    
    // Make an owl noise
    public void Tree(View v) {
    	if (soundOn == true)	
    		playSound(owlSoundId);
    } 
    
	public void Moon(View v) {
		// The animation setting affects only the moon movement; the baby sound depends on soundOn
		// alone.
		if (this.animationOn) {
    	    // Start the moving
			ImageView moon = (ImageView) findViewById(R.id.moon);
			Animation moonAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.moon);
			moon.startAnimation(moonAnimation);
			
			// Posted 2600 ms after the moon animation starts.
			handler.postDelayed(new MainMoonAnimator(this, moon), 2600);
		}

		if (soundOn)	
			playSound(babySoundId);
	}
	
	// Reset back to the first page
    private void resetToFirst() {
    	// Shows page 0 without animation. index is not changed here, so this matches the page only
    	// while index is 0.
    	leftArrow.setVisibility(View.INVISIBLE);
     	image.setImageResource(numberImages[0]);
    	textImage.setImageResource(wordImages[0]);	
    	this.playSound(soundIds[0]); // Say the number	
    }    
	
	// The current sound pool for this window
	SoundPool soundPool;
 
	// Move to the next page
	final void showNext() {
		// No bound check is made here, so callers must call this only while index <
		// numberImages.length - 1.
		index++;
		// A new instance is loaded on each call, so the identity check in onAnimationEnd only
		// reacts to the latest out animation.
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.to_left);  
	    inAnimation = AnimationUtils.loadAnimation(this, R.anim.from_left);  
	    showNumber(index);
	}
	
	// Go back to the previous page
	final void showPrevious() {
		// Callers must call this only while index > 0.
		index--;
	    outAnimation = AnimationUtils.loadAnimation(this, R.anim.to_right);  
	    inAnimation = AnimationUtils.loadAnimation(this, R.anim.from_right);   
	    showNumber(index);
	}
    
	// Show the number, word and sound per animation event and set the timer in the case of auto mode
    public void showNumber(int i) {
    	// Every page change starts on the number face, so the object text is hidden.
    	objectText.setVisibility(View.GONE);
    	textImage.setVisibility(View.VISIBLE);
    	showingNumber = true;
    	
    	// Manual mode changes the image when outAnimation ends. Auto mode changes it at once and
    	// stores pendingRunnable so onBackPressed and onStop can cancel the next move.
    	if (this.mode.equals("Manual")) {
	    	if (index == 0)
	    		leftArrow.setVisibility(View.INVISIBLE);
	    	else
	    		leftArrow.setVisibility(View.VISIBLE);
	    
	    	if (index == numberImages.length - 1)
	    		rightArrow.setVisibility(View.INVISIBLE);
	    	else
	    		rightArrow.setVisibility(View.VISIBLE);	    	   	
	
	    	// Set the event handlers
	        outAnimation.setAnimationListener(this);
	        inAnimation.setAnimationListener(this);
    	
	    	// The out and in animations each toggle showingNumber once in onAnimationEnd, so it
	    	// goes true, false, true and the new page shows its number face.
	    	// Start the animation   
    		image.clearAnimation();
    		image.setAnimation(outAnimation);
    		image.startAnimation(outAnimation);
    	} // If auto mode, change the page information now and schedule the next move
    	else {
    		// Set the number
    		image.setImageResource(numberImages[index]); 
    		// Set the number text
   		 	textImage.setImageResource(wordImages[index]);
    		// Say the number
    		playSound(soundIds[index]);
    		// Create runnable to move to the next page
    		pendingRunnable = new MainNextPageRunnable(this, i);
    		// Schedule move to next in 2.5 seconds
    		handler.postDelayed(pendingRunnable, 2500); 
    	}
    }
    
	// Play the given sound at the current background volume
	public void playSound(int soundToPlay) {
		// Volume is the music stream's level as a fraction of its maximum. For example, 7 of 15
		// gives about 0.47.
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	    float currentVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/
	    		(float)audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // The hardware volume keys now adjust the music stream that the sounds use.
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // The sound plays 200 ms after this call, at the volume read now.
	    handler.postDelayed(new MainPlaySoundRunnable(this, soundToPlay, currentVolume), 200);	
	}

	// Handler for touch events
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {	
		// Views still get every touch, but the result from super is not returned. Manual mode
		// returns the gesture detector's result, and Auto mode returns false.
		super.dispatchTouchEvent(event);

		if (mode.equals("Manual"))
			return gestureDetector.onTouchEvent(event);
		return false;
	}

	// Handler for when an animation event ends
	@Override
	public void onAnimationEnd(Animation animation) {	
		// Compared by identity with the current outAnimation field, which showNext and
		// showPrevious replace on each call.
		if (animation == outAnimation) {		
			// Set the number
    		image.setImageResource(numberImages[index]); 
    		// Set the number text
   		 	textImage.setImageResource(wordImages[index]);
			// Say the number
			this.playSound(soundIds[index]);			
			// Start the animation showing the next number
			image.clearAnimation();
			image.setAnimation(inAnimation);
			image.startAnimation(inAnimation);					
		}
			
		// Every listened animation other than toMiddleAnimation reaches the toggle below.
		// fromMiddleAnimation ending flips the face the next press will show.
		if (animation == toMiddleAnimation) {
			if (showingNumber) {		
				// Set the object image
				image.setImageResource(objectImages[index]); 
				// Hide the text image
				textImage.setVisibility(View.GONE);
				// Set the object text
				objectText.setVisibility(View.VISIBLE);
				objectText.setText(objectNames[index]);
				// Say the object
				soundId = soundPool.load(this, objectSounds[index], 1);
				// A SoundPool holds only one load listener, so this replaces the one set in
				// onCreate.
				soundPool.setOnLoadCompleteListener(new MainSoundReadyListener(this));
				this.playSound(soundId);
			}
			else {
				// Set the number image
				image.setImageResource(numberImages[index]); 
				// Set the number text
				objectText.setVisibility(View.INVISIBLE);
				textImage.setVisibility(View.VISIBLE);
				textImage.setImageResource(wordImages[index]);
				// Say the number
				this.playSound(soundIds[index]);
			}
					
			// Start the animation showing the next number
			image.clearAnimation();
			image.setAnimation(fromMiddleAnimation);
			image.startAnimation(fromMiddleAnimation);
		}
		else
			// Toggle showingNumber flag
			if (showingNumber)
				showingNumber = false;
			else
				showingNumber = true;	
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Do nothing
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		// Do nothing
	}

	// Utility for converting dp to pixels for the given context
	public static int dpToPixels(int dp, Context context) {	
		// Only the first context seen is read; later calls reuse the cached density.
		if (density == null)
			density = context.getResources().getDisplayMetrics().density;
		// The result is truncated to whole pixels. For example, 160 dp × 1.5 = 240 px, and 10 dp ×
		// 1.33 = 13 px.
		return (int) (dp * density);
	}

	// Handler for when the back button is pressed
	@Override
	public void onBackPressed() {
		// Two back presses within 3000 ms exit. lastBackTime counts back presses alone, so a page
		// change does not make the next back press exit.
		long currentTime = System.currentTimeMillis();
   
    	// Keep above this time difference for fast button presses
    	if (currentTime > lastBackTime + 3000) {
    		Toast.makeText(this, "Press back again to go to the Main menu", Toast.LENGTH_SHORT).show();
    		lastBackTime = System.currentTimeMillis();
    	}
    	else {
    		// Cancel the last move and return to main menu
    		handler.removeCallbacks(pendingRunnable);
    		// Removing pendingRunnable first stops auto mode from moving to another page after
    		// leaving.
    		finish();
    	}
	}

	// Handler for when the activity is stopped
	@Override
	public void onStop() {
		super.onStop();
		
		// Auto mode ends the activity whenever it stops; Manual mode keeps it.
		if (mode.equals("Auto")) {
			// Cancel the last move and return to main menu
			handler.removeCallbacks(pendingRunnable);
			finish();
		}
	}

	// Free the sound pool when the activity is gone
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}
}
