/*
 * Robolectric tests of the flash cards screen, started through the cards helper with Mode, Sound
 * and Animation extras. They cover moving between pages by arrow taps and by a fling, turning a
 * numeral into its objects and back, and auto mode advancing on a timer and stopping when the
 * screen stops. Leaving takes two back presses, and the moon's animation and sound follow the
 * settings. assertPage compares the numeral picture in img and the word picture in txt.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity cards(String mode, String sound, String animation) throws Exception {
        // The extras are strings such as "Manual" or "On"; the one sound must be loaded before any
        // test plays pages.
        MainActivity cards = Screens.start(MainActivity.class, "Mode", mode, "Sound", sound, "Animation", animation);
        Screens.loaded(cards.soundPool, R.raw.one);
        return cards;
    }

    private void assertPage(MainActivity cards, int number, int word) {
        assertEquals(number, Screens.picture(cards.findViewById(R.id.img)));
        assertEquals(word, Screens.picture(cards.findViewById(R.id.txt)));
    }

    @Test
    public void manualArrowsAndFlingsMoveBetweenPages() throws Exception {
        MainActivity cards = cards("Manual", "On", "On");
        View left = cards.findViewById(R.id.left), right = cards.findViewById(R.id.right);
        // On page 1 the left arrow is hidden, but still takes up its space.
        assertEquals(View.INVISIBLE, left.getVisibility());

        // Two taps with no time between them move only one page, so the second has no effect while
        // the first turn is under way.
        Screens.tap(right);
        Screens.tap(right);
        Screens.idle(1000);
        assertPage(cards, R.drawable.number_2, R.drawable.two);
        assertTrue(Screens.played(cards.soundPool, R.raw.two));
        assertEquals(View.VISIBLE, left.getVisibility());

        // Eight taps 1.1 s apart take pages 2 to 10; on page 10 the right arrow hides.
        for (int page = 3; page <= 10; page++) {
            Screens.tap(right);
            Screens.idle(1100);
        }
        assertPage(cards, R.drawable.number_10, R.drawable.ten);
        assertEquals(View.INVISIBLE, right.getVisibility());

        Screens.tap(left);
        Screens.idle(1100);
        assertPage(cards, R.drawable.number_9, R.drawable.nine);

        // A fling from x 50 to 250 over 40 ms, moving right, goes back one page, from 9 to 8.
        long now = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 200, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 200, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 250, 200, 0));
        Screens.idle(1000);
        assertPage(cards, R.drawable.number_8, R.drawable.eight);
    }

    @Test
    public void numberTurnsToItsObjectsAndBack() throws Exception {
        MainActivity cards = cards("Manual", "On", "On");
        // Two right taps reach page 3, whose objects are the toys.
        for (int page = 2; page <= 3; page++) {
            Screens.tap(cards.findViewById(R.id.right));
            Screens.idle(1100);
        }
        TextView objects = cards.findViewById(R.id.obj_txt);
        // Tapping the numeral shows "3 Toys" above the image, swaps in obj_3, hides the word and
        // plays three_toys.
        Screens.tap(cards.findViewById(R.id.img));
        Screens.idle(1000);
        assertEquals(View.VISIBLE, objects.getVisibility());
        assertEquals("3 Toys", objects.getText().toString());
        // The objects text must end at or above the top of the image.
        assertTrue(cards.findViewById(R.id.img).getTop() >= objects.getBottom());
        assertEquals(R.drawable.obj_3, Screens.picture(cards.findViewById(R.id.img)));
        assertEquals(View.GONE, cards.findViewById(R.id.txt).getVisibility());
        assertTrue(Screens.played(cards.soundPool, R.raw.three_toys));

        // A second tap restores numeral and word; the objects text becomes INVISIBLE, not GONE.
        Screens.tap(cards.findViewById(R.id.img));
        Screens.idle(1000);
        assertEquals(View.INVISIBLE, objects.getVisibility());
        assertPage(cards, R.drawable.number_3, R.drawable.three);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.txt).getVisibility());
    }

    @Test
    public void autoModeMovesOnByItselfUntilStopped() throws Exception {
        // Auto mode hides both arrows and moves a page every 2.5 s.
        ActivityController<MainActivity> controller = Screens.controller(MainActivity.class, "Mode", "Auto", "Sound", "On", "Animation", "On");
        MainActivity cards = controller.get();
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.left).getVisibility());
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.right).getVisibility());
        Screens.tap(cards.findViewById(R.id.img));
        Screens.idle(2500);
        assertPage(cards, R.drawable.number_2, R.drawable.two);
        // Showing the objects does not hold up the timer: 1 s + 1.5 s after this tap, page 3 is
        // up, 2.5 s after the last change.
        Screens.tap(cards.findViewById(R.id.img));
        Screens.idle(1000);
        assertEquals("2 Aeroplanes", ((TextView) cards.findViewById(R.id.obj_txt)).getText().toString());
        Screens.idle(1500);
        assertPage(cards, R.drawable.number_3, R.drawable.three);
        // Seven more steps of 2.5 s reach page 10, and the next wraps round to page 1.
        Screens.idle(7 * 2500);
        assertPage(cards, R.drawable.number_10, R.drawable.ten);
        Screens.idle(2500);
        assertPage(cards, R.drawable.number_1, R.drawable.one);

        // Pausing and stopping finishes the screen and stops the timer, so 2.5 s later the page
        // has not moved.
        controller.pause().stop();
        assertTrue(cards.isFinishing());
        Screens.idle(2500);
        assertPage(cards, R.drawable.number_1, R.drawable.one);

        // A screen stopped 1 s after start, before its first 2.5 s step, is still on page 1 ten
        // seconds on, so the pending step never runs.
        ActivityController<MainActivity> early = Screens.controller(MainActivity.class, "Mode", "Auto", "Sound", "On", "Animation", "On");
        Screens.idle(1000);
        early.pause().stop();
        Screens.idle(10_000);
        assertPage(early.get(), R.drawable.number_1, R.drawable.one);
    }

    @Test
    public void backTwiceLeavesAndMoonFollowsTheSettings() throws Exception {
        MainActivity cards = cards("Manual", "Off", "On");
        // The first back press only shows the toast; the second finishes.
        cards.onBackPressed();
        assertEquals("Press back again to go to the Main menu", ShadowToast.getTextOfLatestToast());
        assertFalse(cards.isFinishing());
        cards.onBackPressed();
        assertTrue(cards.isFinishing());

        // With Sound Off and Animation On the moon animates and baby is not played; with the
        // settings reversed, the opposite holds.
        Screens.tap(cards.findViewById(R.id.moon));
        Screens.idle(300);
        assertTrue(Screens.animated(cards.findViewById(R.id.moon)));
        assertFalse(Screens.played(cards.soundPool, R.raw.baby));

        cards = cards("Manual", "On", "Off");
        Screens.tap(cards.findViewById(R.id.moon));
        Screens.idle(300);
        assertFalse(Screens.animated(cards.findViewById(R.id.moon)));
        assertTrue(Screens.played(cards.soundPool, R.raw.baby));
    }
}
