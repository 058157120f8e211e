/*
 * Robolectric tests of the birthday cake screen. The first test drags candles onto the cake,
 * expecting one counted sound per candle, then a balloon showing the total, then a fresh deal. The
 * second checks that taps on the banner restart the song only once 11 seconds have passed. The
 * dealt helper collects the unlit candles from both rows and first checks that the numeral picture
 * matches their count.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CakeActivityTest {

    /** The unlit candles dealt, after checking that the numeral shows how many. */
    private List<View> dealt(CakeActivity cake) {
        // Candles come from both rows together, so a deal of 4 must show the drawable number_4.
        List<View> candles = Screens.children(cake, R.id.candles1, R.id.candles2);
        assertEquals(Screens.id("number_" + candles.size(), "drawable"), Screens.picture(cake.findViewById(R.id.number)));
        return candles;
    }

    @Test
    public void candlesPlacedOnTheCakeAreCountedUntilTheBalloon() throws Exception {
        CakeActivity cake = Screens.start(CakeActivity.class, "Sound", true);
        // The pop sound must be loaded in the sound pool before any drag, or the later played
        // checks would have nothing to see.
        Screens.loaded(cake.soundPool, R.raw.pop);
        LinearLayout onCake = cake.findViewById(R.id.candles);
        List<View> candles = dealt(cake);

        // A drop on the plain layout misses the cake: the candle stays visible, the error sound
        // plays and the cake gains no candle.
        Screens.drag(candles.get(0), cake.findViewById(R.id.layout));
        Screens.idle(300);
        assertEquals(View.VISIBLE, candles.get(0).getVisibility());
        assertTrue(Screens.played(cake.soundPool, R.raw.error));
        assertEquals(0, onCake.getChildCount());

        // Each drop adds one candle to the cake and plays the sound named by Screens.NUMBERS[i],
        // so the third drop (i = 2) leaves 3 candles and plays the sound at index 2.
        for (int i = 0; i < candles.size(); i++) {
            Screens.drag(candles.get(i), cake.findViewById(R.id.cake));
            Screens.idle(300);
            assertEquals(i + 1, onCake.getChildCount());
            assertTrue(Screens.played(cake.soundPool, Screens.id(Screens.NUMBERS[i], "raw")));
        }
        // A second after the last drop the balloon appears, with the candle count as its text,
        // e.g. "4" after four candles.
        Screens.idle(1000);
        Button balloon = cake.findViewById(R.id.balloon_num);
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertEquals(Integer.toString(candles.size()), balloon.getText().toString());

        // A further 2.5 s clears the cake and deals a new set, which dealt checks against the
        // numeral again.
        Screens.idle(2500);
        assertEquals(0, onCake.getChildCount());
        dealt(cake);
    }

    @Test
    public void bannerPlaysTheSongOnceIn11Seconds() throws Exception {
        CakeActivity cake = Screens.start(CakeActivity.class, "Sound", true);
        Screens.tap(cake.findViewById(R.id.banner));
        // The player is read from the activity's mediaPlayer field by reflection, so the test can
        // tell whether a tap kept it or replaced it.
        MediaPlayer song = ReflectionHelpers.getField(cake, "mediaPlayer");
        assertTrue(song.isPlaying());
        Screens.idle(5000);
        Screens.tap(cake.findViewById(R.id.banner));
        // A tap 5 s after the first leaves the same player object in place.
        assertSame(song, ReflectionHelpers.getField(cake, "mediaPlayer"));

        // 5000 + 6500 = 11.5 s after the first tap, past the 11 s window: the old player reaches
        // END and a new one is stored and playing.
        Screens.idle(6500);
        Screens.tap(cake.findViewById(R.id.banner));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(cake, "mediaPlayer")).isPlaying());
    }
}
