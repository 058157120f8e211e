/*
 * Robolectric test that both headings of the info screen read "Designed By" and "Developed By" and
 * are styled as spanned text, each with exactly one underline and bold style.
 */
package com.garlelio.numbers.kids;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void infoShowsItsHeadingsUnderlinedAndBold() throws Exception {
        InfoActivity info = Screens.start(InfoActivity.class);
        // Each heading must be Spanned text, with one UnderlineSpan over its length; only the
        // first StyleSpan is checked for bold.
        for (int id : new int[] {R.id.designed, R.id.dev}) {
            Spanned heading = (Spanned) ((TextView) info.findViewById(id)).getText();
            assertEquals(1, heading.getSpans(0, heading.length(), UnderlineSpan.class).length);
            assertEquals(Typeface.BOLD, heading.getSpans(0, heading.length(), StyleSpan.class)[0].getStyle());
        }
        assertEquals("Designed By", ((TextView) info.findViewById(R.id.designed)).getText().toString());
        assertEquals("Developed By", ((TextView) info.findViewById(R.id.dev)).getText().toString());
    }
}
