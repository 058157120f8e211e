/*
 * Robolectric test of the drag screen. A numeral dropped on an outline whose tag differs is
 * rejected. Each numeral dropped on its own outline fills that outline with a bitmap, and the
 * fourth earns a blue balloon saved in Prefs. A new set of four numerals is dealt afterwards. The
 * outline helper picks an outline by comparing tags with equals.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragActivityTest {

    /** The outline whose tag does, or does not, match the numeral's. */
    private ImageView outline(DragActivity drag, View numeral, boolean matching) {
        ViewGroup outlines = drag.findViewById(R.id.outlines);
        // The loop has no bound, so it needs at least one outline that fits: past the last child,
        // getChildAt returns null and getTag throws a NullPointerException.
        for (int i = 0; ; i++)
            if (outlines.getChildAt(i).getTag().equals(numeral.getTag()) == matching)
                return (ImageView) outlines.getChildAt(i);
    }

    @Test
    public void numeralsDroppedOnTheirOutlinesFillThemAndFourEarnABlueBalloon() throws Exception {
        DragActivity drag = Screens.start(DragActivity.class, "Sound", true);
        Screens.loaded(drag.soundPool, R.raw.drop);
        ViewGroup numbers = drag.findViewById(R.id.numbers);
        View first = numbers.getChildAt(0);

        // A drop on an outline of another number: the numeral stays visible, the error sound plays
        // and the outline keeps its picture.
        ImageView wrong = outline(drag, first, false);
        int outlinePicture = Screens.picture(wrong);
        Screens.drag(first, wrong);
        Screens.idle(300);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(Screens.played(drag.soundPool, R.raw.error));
        assertEquals(outlinePicture, Screens.picture(wrong));

        // Dropping the first four numerals on their outlines changes each outline's picture to a
        // bitmap; the Blue count stays 0 until the fourth drop (i = 3) makes it 1.
        for (int i = 0; i < 4; i++) {
            ImageView right = outline(drag, numbers.getChildAt(i), true);
            outlinePicture = Screens.picture(right);
            Screens.drag(numbers.getChildAt(i), right);
            assertNotEquals(outlinePicture, Screens.picture(right));
            // The cast requires the filled outline to hold a BitmapDrawable, and the check
            // requires it to carry a bitmap.
            assertNotNull(((BitmapDrawable) right.getDrawable()).getBitmap());
            assertEquals(i == 3 ? 1 : 0, drag.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("Blue", 0));
        }
        Screens.idle(300);
        assertTrue(Screens.played(drag.soundPool, R.raw.drop));
        Screens.idle(1000);
        Button balloon = drag.findViewById(R.id.balloon_num);
        assertEquals(View.VISIBLE, balloon.getVisibility());
        assertEquals("1", balloon.getText().toString());

        // 3 s after the balloon the numerals are dealt again: still four, with new view objects,
        // visible.
        Screens.idle(3000);
        assertEquals(4, numbers.getChildCount());
        assertFalse(numbers.getChildAt(0) == first);
        assertEquals(View.VISIBLE, numbers.getChildAt(0).getVisibility());
    }
}
