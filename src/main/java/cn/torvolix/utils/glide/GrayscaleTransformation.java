/*
 * Glide transformation that returns a grayscale copy of the input bitmap. It reads every pixel
 * into an int array, replaces the colour channels of each non-zero pixel with one weighted grey
 * value while keeping its alpha, and writes the array into a new ARGB_4444 bitmap of the same
 * size.
 */
package cn.torvolix.utils.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 图片灰度处理
 * <p>
 */

public class GrayscaleTransformation extends BitmapTransformation {

    public static Bitmap toGrayscale(Bitmap original) {
        int width, height;
        height = original.getHeight();
        width = original.getWidth();

        int[] pix = new int[width * height];

        original.getPixels(pix, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = width * i + j;
                // A fully transparent black pixel (0) stays as is; every other pixel keeps
                // its original alpha.
                if (pix[index] != 0) {
                    int grey = pix[index];
                    //灰度化
                    int red = ((grey & 0x00FF0000) >> 16);
                    int green = ((grey & 0x0000FF00) >> 8);
                    int blue = (grey & 0x000000FF);
                    // The weights sum to 1, so grey stays within 0 to 255; red 200, green 100 and
                    // blue 50 give 88 + 45 + 5.5 = 138.5, truncated to 138.
                    grey = (int) (red * 0.44 + green * 0.45 + blue * 0.11);
                    // Masking with alpha keeps only the top byte of the original pixel, and the
                    // same grey fills the red, green and blue bytes.
                    grey = (pix[index] & alpha) | (grey << 16) | (grey << 8) | grey;
                    pix[index] = grey;
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        result.setPixels(pix, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output takes its size from the input bitmap, not from outWidth and outHeight.
        return toGrayscale(toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
