/*
 * Drives the MoreOrLess screen under Robolectric with the Screens helpers. Each round reads the
 * screen's correctAnswer by reflection to tell which of the two object groups answers the spoken
 * question, taps a group, and then checks the ticks, the sounds played, the stored Yellow count
 * and the balloon. Each idle call advances the paused main looper so that posted work runs before
 * the next check.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoreOrLessTest {

    /**
     * The spoken question may be any of these raw sound names, so the test only asks that one of
     * them played.
     */
    private static final String[] QUESTIONS = {"touch_more_obj", "many_objects", "touch_less_obj", "fewer_objects"};

    /** The group that answers the question on screen, or the other one. */
    private ViewGroup group(MoreOrLess game, boolean right) {
        Integer answer = ReflectionHelpers.getField(game, "correctAnswer");
        // The left group is chosen when "left tag matches" equals the wanted side. If the left tag
        // equals correctAnswer and right is true, this gives leftGroup. With right false it gives
        // rightGroup.
        return game.leftGroup.getTag().equals(answer) == right ? game.leftGroup : game.rightGroup;
    }

    private View tick(MoreOrLess game, ViewGroup group) {
        // tick1 belongs to the left group and tick2 to the right group.
        return game.findViewById(group == game.leftGroup ? R.id.tick1 : R.id.tick2);
    }

    @Test
    public void rightGroupIsTickedWrongSaysTryAgainAndFiveRightEarnYellow() throws Exception {
        MoreOrLess game = Screens.start(MoreOrLess.class, "Sound", true);
        Screens.loaded(game.soundPool, R.raw.clap);
        Screens.idle(1300);
        // Clearing the record means the questions check sees only sounds heard after the Repeat
        // tap.
        shadowOf(game.soundPool).clearPlayed();
        Screens.tap(game, "Repeat");
        Screens.idle(100);
        assertTrue(Screens.playedAny(game.soundPool, QUESTIONS));

        ViewGroup wrong = group(game, false);
        Screens.tap(wrong);
        Screens.idle(600);
        assertTrue(Screens.played(game.soundPool, R.raw.tryagain));
        // A wrong group's tick stays hidden.
        assertEquals(View.INVISIBLE, tick(game, wrong).getVisibility());

        for (int answer = 1; answer <= 5; answer++) {
            // The group is looked up again every round because correctAnswer is read fresh each
            // time.
            ViewGroup right = group(game, true);
            // This is cleared per round so that the praise and no-tryagain checks cover only this
            // tap.
            shadowOf(game.soundPool).clearPlayed();
            Screens.tap(right);
            // The tick shows at once, before any time passes.
            assertEquals(View.VISIBLE, tick(game, right).getVisibility());
            Screens.idle(500);
            assertTrue(Screens.playedAny(game.soundPool, Screens.PRAISE));
            assertFalse(Screens.played(game.soundPool, R.raw.tryagain));
            Screens.idle(1100);
        }
        // Five right answers in a row store one Yellow.
        assertEquals(1, game.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Yellow", 0));
        Button balloon = game.findViewById(R.id.balloon_num);
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertEquals("1", balloon.getText().toString());
        assertTrue(Screens.played(game.soundPool, R.raw.clap));
        Screens.idle(1500);
        // After the extra 1500 ms, both ticks are hidden again and the top-left row holds objects
        // once more.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.tick1).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.tick2).getVisibility());
        assertTrue(game.topLeftRow.getChildCount() > 0);
    }
}
