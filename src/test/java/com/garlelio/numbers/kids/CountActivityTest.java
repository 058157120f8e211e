/*
 * Robolectric test of the counting screen. Across five rounds every object is tapped, each must
 * show its place in the tapping order, and then the numeral and the number sound give the total
 * and the rows are emptied. After the fifth round a green balloon is saved to the Prefs
 * preferences and shown, and the next round's objects are dealt.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountActivityTest {

    @Test
    public void tapsCountTheObjectsAndEveryFifthRoundAddsAGreenBalloon() throws Exception {
        CountActivity count = Screens.start(CountActivity.class, "Sound", true);
        Screens.loaded(count.soundPool, R.raw.count_number);
        View numeral = count.findViewById(R.id.img);
        for (int round = 1; round <= 5; round++) {
            List<View> objects = Screens.children(count, R.id.row_1, R.id.row_2);
            for (int i = 0; i < objects.size(); i++) {
                Screens.tap(objects.get(i));
                Screens.tap(objects.get(i));
                // After two taps object i shows circle_(i+1), its place in the tapping order; the
                // third tapped shows circle_3.
                assertEquals(Screens.id("circle_" + (i + 1), "drawable"), Screens.picture(objects.get(i)));
            }
            Screens.idle(300);
            // Sounds played in the first 300 ms are cleared, so the number sound checked below
            // must come after this point.
            shadowOf(count.soundPool).clearPlayed();
            Screens.idle(1000);
            assertEquals(View.VISIBLE, numeral.getVisibility());
            assertEquals(Screens.id("number_" + objects.size(), "drawable"), Screens.picture(numeral));
            assertTrue(Screens.played(count.soundPool, Screens.id(Screens.NUMBERS[objects.size() - 1], "raw")));
            // Once the total is shown, both rows are empty.
            assertEquals(0, Screens.children(count, R.id.row_1, R.id.row_2).size());
            // Only rounds 1 to 4 wait for the numeral to hide; the fifth goes straight on to the
            // balloon checks.
            if (round < 5) {
                Screens.idle(2000);
                assertEquals(View.GONE, numeral.getVisibility());
            }
        }
        Screens.idle(1000);
        // Five finished rounds add one to the Green count in the Prefs preferences.
        assertEquals(1, count.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Green", 0));
        Button balloon = count.findViewById(R.id.balloon_num);
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertEquals("1", balloon.getText().toString());
        // After 2.6 s more the balloon has flown off the top and a new round of at least two
        // objects has been dealt.
        Screens.idle(2600);
        assertTrue(Screens.leftAboveScreen(balloon));
        assertTrue(Screens.children(count, R.id.row_1, R.id.row_2).size() >= 2);
    }
}
