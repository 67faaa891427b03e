/*
 * Checks that a compound text drawable centres its start drawable, text and end drawable as one
 * block within its intrinsic width, reading the result as the text's start offset.
 */
package com.garnorio.drawables;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompoundTextDrawableTest {
    @Test
    public void textIsCentredBetweenStartAndEndDrawables() {
        CompoundTextDrawable drawable = new CompoundTextDrawable();
        drawable.setIntrinsicWidth(100);
        drawable.textWidth = 50;
        drawable.setStartDrawableBounds(new ColorDrawable(), 0, 0, 20, 20, 0);
        // Slot 2 is filled directly and needs its bounds set by hand; its width of 20 enters the
        // sum below.
        drawable.drawables[2] = new ColorDrawable();
        drawable.drawables[2].setBounds(0, 0, 20, 20);
        // Start 20 + text 50 + end 20 = 90, centred in 100: starts at 5, so the text at 25.
        assertEquals(25f, drawable.getTextStart(), 0f);
    }
}
