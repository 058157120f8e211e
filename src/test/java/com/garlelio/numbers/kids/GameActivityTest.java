/*
 * Robolectric test of the game menu on a 640x360 dp landscape screen. Each of the six game buttons
 * must start its game with a true boolean Sound extra. The interstitial ad stays loaded for the
 * first two starts and not from the third on. The test also checks that Share sits wholly above
 * the ad and that Rate Us starts nothing when no app can open store links.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void gameButtonsStartTheirGamesAndTheThirdShowsTheInterstitial() throws Exception {
        // The menu gets Sound as the string "On", while each game it starts must carry Sound as
        // the boolean true.
        GameActivity games = Screens.start(GameActivity.class, "Sound", "On");
        InterstitialAd interstitial = ReflectionHelpers.getField(games, "interstitialAd");
        String[] buttons = {"Birthday", "Counting", "Drag", "Memory Game", "More or Less", "Touch"};
        Class<?>[] screens = {CakeActivity.class, CountActivity.class, DragActivity.class, MemoryGame.class, MoreOrLess.class, TouchActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Screens.tap(games, buttons[i]);
            Intent started = shadowOf(games).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("Sound", false));
            // isLoaded holds after the first two starts (i = 0, 1) and fails from the third (i =
            // 2) on.
            assertEquals(i < 2, interstitial.isLoaded());
        }
        // The Share button must lie entirely above the ad view.
        assertTrue(Screens.wholeAboveAd(games, "Share"));

        // With no app for store links, Rate Us does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.tap(games, "Rate Us");
        assertNull(shadowOf(games).getNextStartedActivity());
    }
}
