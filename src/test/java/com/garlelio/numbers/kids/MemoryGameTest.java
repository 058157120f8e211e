/*
 * Robolectric tests of the memory game. The pairs helper groups the board's cards by their value
 * from cardValues, and turn touches two cards, then waits 1.5 s. Mismatched cards turn back, and
 * matched pairs hide. Finishing the board earns an indigo balloon saved in Prefs and deals a new
 * board. The tests also check that values are shuffled and that short screens drop the decoration
 * but stay playable.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

    private ViewGroup board(MemoryGame memory) {
        // The board is the first child of the Row view; each of its children is a row of cards.
        return (ViewGroup) ((ViewGroup) memory.findViewById(R.id.Row)).getChildAt(0);
    }

    /** The cards of the board, each at the index of its pair value, twice. */
    private List<List<View>> pairs(MemoryGame memory) {
        List<List<View>> pairs = new ArrayList<>();
        ViewGroup board = board(memory);
        for (int row = 0; row < board.getChildCount(); row++) {
            ViewGroup cards = (ViewGroup) board.getChildAt(row);
            for (int column = 0; column < cards.getChildCount(); column++) {
                int value = memory.cardValues[column][row];
                while (pairs.size() <= value)
                    pairs.add(new ArrayList<View>());
                pairs.get(value).add(cards.getChildAt(column));
            }
        }
        return pairs;
    }

    private void turn(MemoryGame memory, View first, View second) {
        Screens.touch(memory, first);
        Screens.touch(memory, second);
        // 1.5 s lets a matched pair hide, or a mismatched one turn back, before the next touch.
        Screens.idle(1500);
    }

    @Test
    public void pairsFadeOthersTurnBackAndTheLastPairEarnsIndigo() throws Exception {
        MemoryGame memory = Screens.start(MemoryGame.class, "Sound", true);
        List<List<View>> pairs = pairs(memory);
        // Cards from pairs 0 and 1 never match: both stay visible and return to the very same
        // cardBackground object.
        View first = pairs.get(0).get(0), other = pairs.get(1).get(0);
        turn(memory, first, other);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        assertSame(memory.cardBackground, first.getBackground());
        assertSame(memory.cardBackground, other.getBackground());

        ViewGroup board = board(memory);
        for (List<View> pair : pairs) {
            // Each matched pair becomes INVISIBLE, keeping its place on the board.
            turn(memory, pair.get(0), pair.get(1));
            assertEquals(View.INVISIBLE, pair.get(0).getVisibility());
            assertEquals(View.INVISIBLE, pair.get(1).getVisibility());
        }
        assertEquals(1, memory.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Indigo", 0));
        assertEquals("1", ((Button) memory.findViewById(R.id.balloon_num)).getText().toString());
        // Matching the last pair sets the Indigo count to 1 and puts a new board object in place,
        // whose cards are visible.
        assertNotSame(board, board(memory));
        assertEquals(View.VISIBLE, pairs(memory).get(0).get(0).getVisibility());

        Screens.idle(3000);
        assertTrue(Screens.leftAboveScreen(memory.findViewById(R.id.balloon_num)));
        // The balloon has flown off after 3 s; a second full board raises Indigo to 2.
        for (List<View> pair : pairs(memory))
            turn(memory, pair.get(0), pair.get(1));
        assertEquals(2, memory.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Indigo", 0));
    }

    @Test
    public void theFirstCardIsNotAlwaysDealtTheSameValue() throws Exception {
        MemoryGame memory = Screens.start(MemoryGame.class, "Sound", true);
        Set<Integer> first = new HashSet<>();
        // buildBoard is called directly 30 times; the test passes once card [0][0] gets at least
        // two different values.
        for (int board = 0; board < 30; board++) {
            memory.buildBoard(MemoryGame.rows, MemoryGame.columns);
            first.add(memory.cardValues[0][0]);
        }
        assertTrue(first.size() > 1);
    }

    /**
     * On a 320x480 dp portrait screen the tree, both owls and the ad are GONE, yet a pair can
     * still be matched.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp-normal-port-mdpi")
    public void shortScreensHideTheTreeOwlsAndAd() throws Exception {
        MemoryGame memory = Screens.start(MemoryGame.class, "Sound", true);
        for (int view : new int[] {R.id.tree, R.id.owl1, R.id.owl2, R.id.ad})
            assertEquals(View.GONE, memory.findViewById(view).getVisibility());
        turn(memory, pairs(memory).get(0).get(0), pairs(memory).get(0).get(1));
        assertEquals(View.INVISIBLE, pairs(memory).get(0).get(0).getVisibility());
    }
}
