/*
 * Checks that centerCrop returns exactly the requested size from a 400 by 300 source, whether the
 * target is square or wider in ratio than the source.
 */
package com.garnorio.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    @Test
    public void centerCropGivesTheTargetSize() {
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Bitmap square = BitmapUtils.centerCrop(source, 100, 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        // A 200 by 50 target is 4:1, wider than the source's 4:3.
        Bitmap wide = BitmapUtils.centerCrop(source, 200, 50);
        assertEquals(200, wide.getWidth());
        assertEquals(50, wide.getHeight());
    }
}
