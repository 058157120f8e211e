/*
 * Runs the app's main menu: onCreate reads the Mode, Sound, Animation and Rated preferences,
 * starts background music and a sound pool for a pop sample only when Sound is "On", and builds a
 * rate dialog only while not rated. The navigation handlers pass the preference strings on to the
 * next screen as intent extras, and the store handlers open market pages. Settings builds a dialog
 * whose listeners are handed this activity and the dialog's views. Back shows the rate dialog
 * until rated, and an exit prompt after that. onPause, onResume and onDestroy pause, restart and
 * free the music player and the pool.
 */
package com.garlelio.numbers.kids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.plus.PlusOneButton;

public class MenuActivity extends Activity {

	/**
	 * Set once a sample has finished loading; playSound stays silent until then.
	 */
	boolean soundLoaded = false;
	/**
	 * The three preference strings, read in onCreate with defaults "Manual", "On" and "On". They
	 * set the Settings dialog's first state and travel to the next screen as extras; sound and
	 * animation are compared only against "On", and mode only against "Manual".
	 */
	String mode, sound, animation;

	/**
	 * Opened in onCreate on the "MyPref" file through the application context; onCreate commits
	 * the editor at its end without queuing any change itself.
	 */
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Created in onCreate whatever the Sound setting, so onPause and onDestroy can use it without
	 * a null check; it only starts when sound is "On".
	 */
	MediaPlayer bgMusic;

	private SoundPool soundPool;
	/**
	 * Whether Sound was "On" in onCreate, the only case in which soundPool is created. Turning
	 * Sound on or off in the settings leaves it as it is.
	 */
	private boolean soundOn = false;
	/**
	 * Pool id returned by load; it means something only when soundOn is true, since otherwise no
	 * pool exists.
	 */
	private int popSoundId;

	/**
	 * Built only when rated was false in onCreate. rated is assigned nowhere else, so
	 * onBackPressed and onResume, which use the builder and the +1 button only when not rated,
	 * always find them set.
	 */
	private AlertDialog.Builder rateDialogBuilder;
	private PlusOneButton plusOneButton;
	private boolean rated;

	/**
	 * Inflates the rate layout once and keeps the builder; each show() in onBackPressed creates a
	 * new dialog from it. The Rate Now, Later and cancel listeners all get this activity and the
	 * same inflated view, and the +1 button is looked up here before onResume can call
	 * loadPlusOne.
	 */
	private void buildRateDialog() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View rateView = layoutInflater.inflate(R.layout.dialog_rate, null);

		rateDialogBuilder = new AlertDialog.Builder(this);
		rateDialogBuilder.setView(rateView);

		plusOneButton = (PlusOneButton) rateView.findViewById(R.id.plus_one_button);
		loadPlusOne();

		rateDialogBuilder.setIcon(R.drawable.ic_launcher);
		rateDialogBuilder.setTitle("Bright Sprout Apps");

		rateDialogBuilder.setPositiveButton("Rate Now", new MenuRateListener(this, rateView));
		rateDialogBuilder.setNegativeButton("Later", new MenuExitDialogListener(this, rateView));
		rateDialogBuilder.setOnCancelListener(new MenuDialogCancelListener(this,rateView));
	}

	/**
	 * onResume calls this again while not rated. It needs plusOneButton, which buildRateDialog
	 * assigns first.
	 */
	private void loadPlusOne() {
		// The second argument is the activity request code given to the +1 button, here 0.
		plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.garlelio.numbers.kids", 0);
	}

	/**
	 * Opens another app's store page through the market: scheme; RateUs and Shapes follow the same
	 * pattern with other package ids.
	 */
	public void Colors(View view) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.garlelio.colors.kids");
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device opens store links, so the tap does nothing.
		}
	}

	/**
	 * Plays the pop, then opens MainActivity with all three settings as string extras under
	 * "Sound", "Animation" and "Mode". The pop is skipped if its sample has not finished loading.
	 */
	public void FlashCards(View view) {
		// playSound tests soundOn as well; this check also skips the volume lookup.
		if (soundOn)
			playSound(popSoundId);
		Intent intent = new Intent(MenuActivity.this, MainActivity.class);
		intent.putExtra("Sound", sound);
		intent.putExtra("Animation", animation);
		intent.putExtra("Mode", mode);
		startActivity(intent);
	}

	/**
	 * Unlike FlashCards, only the Sound string is passed on.
	 */
	public void Games(View view) {
		if (soundOn)
			playSound(popSoundId);
		Intent intent = new Intent(MenuActivity.this, GameActivity.class);
		intent.putExtra("Sound", sound);
		startActivity(intent);
	}

	public void Info(View view) {
		Intent intent = new Intent(MenuActivity.this, InfoActivity.class);
		startActivity(intent);
	}

	public void RateUs(View view) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.garlelio.numbers.kids");
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device opens store links, so the tap does nothing.
		}
	}

	/**
	 * Builds a fresh dialog on every call, so its controls always start from the current mode,
	 * sound and animation fields; this method only reads those fields.
	 */
	public void Settings(View view) {
		final Dialog settingsDialog = new Dialog(this);

		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.dialog_settings);
		settingsDialog.setCancelable(true);

		TextView soundText = (TextView) settingsDialog.findViewById(R.id.sound);
		soundText.setText("Sound       ");
		RadioButton manualButton = (RadioButton) settingsDialog.findViewById(R.id.manual);
		RadioButton autoButton = (RadioButton) settingsDialog.findViewById(R.id.auto);
		manualButton.setText("   Manual Mode");
		autoButton.setText("   Auto-Play Mode");

		// Any mode other than "Manual" checks the auto-play button.
		if (mode.equals("Manual"))
			manualButton.setChecked(true);
		else
			autoButton.setChecked(true);
		RadioGroup group = (RadioGroup) settingsDialog.findViewById(R.id.radioGroup);
		// Attached after setChecked, so setting the initial choice does not reach the listener.
		group.setOnCheckedChangeListener(new MenuModeChangeListener(this));

		final ImageButton soundOnButton = (ImageButton) settingsDialog.findViewById(R.id.button1);
		final ImageButton soundOffButton = (ImageButton) settingsDialog.findViewById(R.id.button2);
		final TextView soundTextView = (TextView) settingsDialog.findViewById(R.id.textView1);

		// Only the button for the current state is greyed, and the other keeps its image from the
		// layout: "On" turns the left button grey_left, anything else turns the right button
		// grey_right.
		if (sound.equals("On"))
			soundOnButton
				.setImageResource(R.drawable.grey_left);
		else
			soundOffButton
				.setImageResource(R.drawable.grey_right);
		soundTextView.setText(sound);

		// Each listener receives both buttons and the label, so a tap on either can redraw the
		// whole pair.
		soundOnButton.setOnClickListener(new MenuSoundOnListener(this, soundOnButton, soundOffButton, soundTextView));
		soundOffButton.setOnClickListener(new MenuSoundOffListener(this, soundOnButton, soundOffButton, soundTextView));

		final ImageButton animationOnButton = (ImageButton) settingsDialog.findViewById(R.id.button3);
		final ImageButton animationOffButton = (ImageButton) settingsDialog.findViewById(R.id.button4);
		final TextView animationTextView = (TextView) settingsDialog.findViewById(R.id.textView2);

		if (animation.equals("On"))
			animationOnButton.setImageResource(R.drawable.grey_left);
		else
			animationOffButton.setImageResource(R.drawable.grey_right);
		animationTextView.setText(animation);

		animationOnButton.setOnClickListener(new MenuAnimationOnListener(this, animationOnButton, animationOffButton, animationTextView));
		animationOffButton.setOnClickListener(new MenuAnimationOffListener(this, animationOnButton, animationOffButton, animationTextView));

		TextView okButton = (TextView) settingsDialog.findViewById(R.id.ok);
		// OK and Cancel get different listener classes, both holding this dialog.
		okButton.setOnClickListener(new MenuDialogDismissListener(this, settingsDialog));

		TextView cancelButton = (TextView) settingsDialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new MenuDialogCloseListener(this, settingsDialog));

		settingsDialog.show();
	}

	public void Shapes(View view) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("market://details?id=com.garlelio.abc.kids");
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// No app on the device opens store links, so the tap does nothing.
		}
	}

	/**
	 * Sends a plain-text share containing this app's store link; createChooser makes the system
	 * ask which app should send it.
	 */
	public void Share(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "Your tiny tot's easy guide to learning Numbers"
				+ "\n\n 'Numbers for Kids' : https://play.google.com/store/apps/details?id=com.garlelio.numbers.kids";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Numbers for Kids");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Scales playback to the current music-stream volume and plays once, at normal rate and
	 * priority 1. soundOn being true also means soundPool exists, so the pool is never touched
	 * when it is null.
	 */
	@SuppressWarnings("deprecation")
	public void playSound(int soundID) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Ratio from 0 to 1, used for both channels; a music volume of 6 out of a maximum of 15
		// gives 0.4.
		float volume = actualVolume / maxVolume;
		if (soundLoaded && soundOn) {
			soundPool.play(soundID, volume, volume, 1, 0, 1f);
		}
	}

	@Override
	public void onBackPressed() {
		// rated is read from preferences in onCreate, so which dialog appears is fixed for the
		// life of this activity.
		if (rated) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do you want to exit?");
			builder.setPositiveButton("Yes", new MenuExitListener(this));
			builder.setNegativeButton("No", new MenuNoOpListener(this));
			builder.show();
		} else
			rateDialogBuilder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);

		// Sends one screen-view hit named "Numbers Menu" per creation, using the tracker settings
		// in tracker_config.
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.tracker_config);
		t.setScreenName("Numbers Menu");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		// Loads a banner with a default request and raises it above its siblings; the ad listener
		// is given this activity.
		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest.Builder adRequest = new AdRequest.Builder();
		mAdView.loadAd(adRequest.build());
		mAdView.bringToFront();
		mAdView.setAdListener(new MenuAdListener(this));

		prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// The defaults apply on first run, when nothing has been saved: manual mode, sound and
		// animation on, not rated.
		mode = prefs.getString("Mode", "Manual");
		sound = prefs.getString("Sound", "On");
		animation = prefs.getString("Animation", "On");
		rated = prefs.getBoolean("Rated", false);

		// Has to run before onBackPressed or onResume, which use the builder and the +1 button
		// whenever rated is false.
		if (!rated)
			buildRateDialog();

		// Created even with Sound off, so the lifecycle methods can pause and release it
		// unconditionally.
		bgMusic = MediaPlayer.create(MenuActivity.this, R.raw.bg_music);

		// With Sound off, soundPool stays null and soundOn stays false. Callers check
		// soundOn before playSound.
		if (sound.equals("On")) {
			soundOn = true;
			bgMusic.start();
			// Up to 10 simultaneous streams on the same music stream whose volume playSound reads.
			this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			// load returns an id at once but decodes in the background, so playSound stays silent
			// on this id until soundLoaded is set.
			popSoundId = soundPool.load(this, R.raw.pop, 1);

			this.soundPool.setOnLoadCompleteListener(new MenuSoundReadyListener(this));
		}
		
		// Commits the editor even though onCreate queues no change itself.
		prefsEditor.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only a playing player may be paused; one that never started stays ready for onResume.
		if (bgMusic.isPlaying())
			bgMusic.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first launch start is called twice; on a
		// MediaPlayer that is already playing, the second call keeps it playing. The test reads
		// sound, not soundOn.
		if (sound.equals("On"))
			bgMusic.start();
		// The +1 button is initialised again on every resume while not rated.
		if (!rated)
			loadPlusOne();
	}

	/**
	 * Frees the music player and, when Sound was "On" at start, the sound pool.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		bgMusic.release();
		if (soundOn)
			soundPool.release();
	}
}
