/*
 * Robolectric tests of the main menu, which keeps its settings in the MyPref preferences. They
 * cover the default settings and background music, the settings dialog, the buttons that start
 * screens, store pages and sharing, and the back-press dialogs asking to rate or to exit. They
 * also check that the layout sits above the ad. Robolectric gives each test a fresh application,
 * so preferences written here start empty in the next test.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The same MyPref store the menu uses; tests write it before starting a menu to set its state,
     * or read it to see what the menu saved.
     */
    private final SharedPreferences myPref = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    private MenuActivity menu() throws Exception {
        return Screens.start(MenuActivity.class);
    }

    private Intent next(MenuActivity menu) {
        // The next intent the menu started, taken off the queue; null when none is left.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Presses a button of the dialog on screen. */
    private AlertDialog press(int button) {
        // Takes the latest dialog shown, clicks the given button and runs pending main-looper work
        // so its effects happen before the caller checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        Screens.idle(0);
        return dialog;
    }

    @Test
    public void opensWithDefaultsAndPlaysMusicOnlyWithSoundOn() throws Exception {
        // With nothing saved, the menu starts in Manual mode with sound and animation On and music
        // playing.
        ActivityController<MenuActivity> controller = Screens.controller(MenuActivity.class);
        MenuActivity menu = controller.get();
        assertEquals("Manual", menu.mode);
        assertEquals("On", menu.sound);
        assertEquals("On", menu.animation);
        assertTrue(menu.bgMusic.isPlaying());
        // EMULATE makes the shadow player keep real MediaPlayer state rules, so the stop and
        // restart below must leave the music in a valid playing state.
        shadowOf(menu.bgMusic).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Screens.tap(menu, "Flash Cards");
        controller.pause().stop().restart().resume();
        assertTrue(menu.bgMusic.isPlaying());

        // Sound saved as Off before a new menu starts means no music at all.
        myPref.edit().putString("Sound", "Off").commit();
        assertFalse(menu().bgMusic.isPlaying());
    }

    /** Sound set with the dialog's button, then the menu left and shown again. */
    private void soundThenReturn(ActivityController<MenuActivity> controller, int button) {
        Screens.tap(controller.get(), "Settings");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        dialog.findViewById(R.id.ok).performClick();
        controller.pause().stop().restart().resume();
    }

    @Test
    public void musicComesBackWhenSoundIsTurnedOnAgain() throws Exception {
        // The menu starts silent, so music must begin when sound is turned on later; on, off, on
        // is checked in turn.
        myPref.edit().putString("Sound", "Off").commit();
        ActivityController<MenuActivity> controller = Screens.controller(MenuActivity.class);
        MenuActivity menu = controller.get();
        shadowOf(menu.bgMusic).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().stop().restart().resume();
        soundThenReturn(controller, R.id.button1);
        assertTrue(menu.bgMusic.isPlaying());
        soundThenReturn(controller, R.id.button2);
        assertFalse(menu.bgMusic.isPlaying());
        soundThenReturn(controller, R.id.button1);
        assertTrue(menu.bgMusic.isPlaying());
    }

    @Test
    public void menuButtonsStartTheirScreensWithTheSettings() throws Exception {
        MenuActivity menu = menu();
        Screens.tap(menu, "Flash Cards");
        Intent cards = next(menu);
        assertEquals(MainActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("On", cards.getStringExtra("Sound"));
        assertEquals("On", cards.getStringExtra("Animation"));
        assertEquals("Manual", cards.getStringExtra("Mode"));

        Screens.tap(menu, "Games");
        Intent games = next(menu);
        assertEquals(GameActivity.class.getName(), games.getComponent().getClassName());
        assertEquals("On", games.getStringExtra("Sound"));

        Screens.tap(menu, "Info");
        assertEquals(InfoActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void settingsDialogSavesChoicesAndClosesWithOkOrCancel() throws Exception {
        MenuActivity menu = menu();
        Screens.tap(menu, "Settings");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choices are written to MyPref as soon as they are clicked, before OK or Cancel.
        dialog.findViewById(R.id.auto).performClick();
        dialog.findViewById(R.id.button2).performClick();
        dialog.findViewById(R.id.button4).performClick();
        // Clicking button2 again changes nothing: once chosen it is not clickable, and button1
        // shows black_left.
        dialog.findViewById(R.id.button2).performClick();
        assertEquals("Off", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Off", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
        assertFalse(dialog.findViewById(R.id.button2).isClickable());
        assertEquals(R.drawable.black_left, Screens.picture(dialog.findViewById(R.id.button1)));
        assertEquals("Auto", myPref.getString("Mode", null));
        assertEquals("Off", myPref.getString("Sound", null));
        assertEquals("Off", myPref.getString("Animation", null));

        // OK closes the dialog, and with sound now Off the music stops.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.bgMusic.isPlaying());

        Screens.tap(menu, "Settings");
        dialog = ShadowDialog.getLatestDialog();
        // Reopening shows the saved Auto choice; a Sound change is saved even when the dialog is
        // then closed with Cancel.
        assertTrue(((RadioButton) dialog.findViewById(R.id.auto)).isChecked());
        dialog.findViewById(R.id.button1).performClick();
        assertEquals("On", myPref.getString("Sound", null));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeAndShareButtonsOpenTheirPages() throws Exception {
        MenuActivity menu = menu();
        Screens.tap(menu, "Rate Us");
        // Rate Us, Colors and Shapes open the store page of each app by its id.
        assertEquals("market://details?id=com.garlelio.numbers.kids", next(menu).getDataString());
        Screens.tap(menu, "Colors");
        assertEquals("market://details?id=com.garlelio.colors.kids", next(menu).getDataString());
        Screens.tap(menu, "Shapes");
        assertEquals("market://details?id=com.garlelio.abc.kids", next(menu).getDataString());
        Screens.tap(menu, "Share");
        // Share starts a chooser that wraps a send intent whose text holds the app's store id.
        Intent chooser = next(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.garlelio.numbers.kids"));
        // With no app for store links, the store buttons do nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tap(menu, "Rate Us");
        Screens.tap(menu, "Colors");
        Screens.tap(menu, "Shapes");
        assertNull(next(menu));
    }

    @Test
    public void backBeforeRatingAsksToRate() throws Exception {
        MenuActivity menu = menu();
        ConnectivityManager network = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is the no-connection case: accepting the rate prompt shows a
        // toast, saves nothing and keeps the menu open.
        shadowOf(network).setActiveNetworkInfo(null);
        menu.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(myPref.contains("Rated"));
        assertFalse(menu.isFinishing());

        shadowOf(network).setActiveNetworkInfo(online);
        // Online, but with no app for store links: accepting saves nothing and the menu stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(myPref.contains("Rated"));
        assertFalse(menu.isFinishing());

        // With the store resolvable, accepting saves Rated, opens the store page and finishes the
        // menu.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        menu.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(myPref.getBoolean("Rated", false));
        assertEquals("market://details?id=com.garlelio.numbers.kids", next(menu).getDataString());
        assertTrue(menu.isFinishing());

        // Removing Rated and starting a new menu brings the rate prompt back; declining it leaves
        // without starting anything.
        myPref.edit().remove("Rated").commit();
        menu = menu();
        menu.onBackPressed();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(menu.isFinishing());
        assertNull(next(menu));
    }

    @Test
    public void backOnceRatedAsksToExit() throws Exception {
        // Once Rated is saved, back asks to exit instead: No keeps the menu, Yes finishes it.
        myPref.edit().putBoolean("Rated", true).commit();
        MenuActivity menu = menu();
        menu.onBackPressed();
        AlertDialog exit = press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void layoutSitsAboveTheAdOnceItArrives() throws Exception {
        MenuActivity menu = menu();
        // Running the looper once lets the ad arrive; then the main layout is placed above the ad
        // and Shapes lies wholly above it.
        Screens.idle(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu.findViewById(R.id.layout).getLayoutParams();
        assertEquals(R.id.ad, params.getRules()[RelativeLayout.ABOVE]);
        assertTrue(Screens.wholeAboveAd(menu, "Shapes"));
    }
}
