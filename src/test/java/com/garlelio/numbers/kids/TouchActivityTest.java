/*
 * Plays the TouchActivity quiz under Robolectric with the Screens helpers. The test finds the
 * image whose tag matches quiz.choices[quiz.correctIndex] and taps a wrong image twice and then
 * the right image five times. It reads the quiz's private soundPool by reflection so it can check
 * the played sounds, the tick and the hidden answer marks, the stored Violet count and the
 * balloon.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TouchActivityTest {

    private static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};
    private static final int[] ANSWERS = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};

    /** Which of the four images shows the number whose word is asked. */
    private int right(TouchActivity quiz) {
        // The loop has no bound and ends only by returning. If no image's tag matches the asked
        // choice, IMAGES[4] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; ; i++)
            if (quiz.findViewById(IMAGES[i]).getTag().equals(quiz.choices[quiz.correctIndex]))
                return i;
    }

    @Test
    public void rightImageIsTickedWrongOneFadesAndFiveRightEarnViolet() throws Exception {
        TouchActivity quiz = Screens.start(TouchActivity.class, "Sound", true);
        SoundPool sounds = ReflectionHelpers.getField(quiz, "soundPool");
        Screens.loaded(sounds, R.raw.touch);
        Screens.idle(600);
        // The next index round the four is never the right one, so right 3 gives wrong 0 and right
        // 1 gives wrong 2.
        int wrong = (right(quiz) + 1) % 4;
        View wrongImage = quiz.findViewById(IMAGES[wrong]);
        Screens.tap(wrongImage);
        Screens.idle(300);
        assertTrue(Screens.animated(wrongImage));
        assertTrue(Screens.played(sounds, R.raw.tryagain));
        // The record is cleared so that the second tap's sounds can be told apart from the first
        // tap's.
        shadowOf(sounds).clearPlayed();
        Screens.tap(wrongImage);
        Screens.idle(300);
        // A second tap on the same wrong image gives no tryagain, and its answer mark is gone.
        assertFalse(Screens.played(sounds, R.raw.tryagain));
        assertEquals(View.GONE, quiz.findViewById(ANSWERS[wrong]).getVisibility());

        for (int answer = 1; answer <= 5; answer++) {
            int right = right(quiz);
            shadowOf(sounds).clearPlayed();
            Screens.tap(quiz.findViewById(IMAGES[right]));
            assertEquals(View.VISIBLE, quiz.findViewById(ANSWERS[right]).getVisibility());
            // The answer mark shows the tick drawable at once.
            assertEquals(R.drawable.tick, Screens.picture(quiz.findViewById(ANSWERS[right])));
            Screens.idle(500);
            assertTrue(Screens.playedAny(sounds, Screens.PRAISE));
            // The fifth round skips the next-question checks, since it ends the set and leads to
            // the reward instead.
            if (answer < 5) {
                // Together with the 500 ms above, 2100 ms pass before the mark hides and the touch
                // prompt plays again.
                Screens.idle(1600);
                assertEquals(View.GONE, quiz.findViewById(ANSWERS[right]).getVisibility());
                assertTrue(Screens.played(sounds, R.raw.touch));
            }
        }
        // Five right answers store one Violet.
        assertEquals(1, quiz.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Violet", 0));
        Screens.idle(500);
        Button balloon = quiz.findViewById(R.id.balloon_num);
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertEquals("1", balloon.getText().toString());
        // After 3000 ms more, all four answer marks are GONE.
        Screens.idle(3000);
        for (int id : ANSWERS)
            assertEquals(View.GONE, quiz.findViewById(id).getVisibility());
    }
}
