package com.garnorio.utils;

import android.graphics.Bitmap;

public class FastBlurUtil {

    /**
     * Returns a blurred copy of source: each pass averages every pixel with its neighbours up to
     * radius pixels away (the fraction dropped), first along rows, then along columns. More
     * iterations come closer to a Gaussian blur. Radius below 1 returns an unblurred copy.
     */
    public static Bitmap blur(Bitmap source, float blurRadius, int iterations) {
        int radius = (int) blurRadius;
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < iterations && radius > 0; i++) {
            boxBlur(pixels, temp, w, h, 1, w, radius);
            boxBlur(temp, pixels, h, w, w, 1, radius);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs lines of length len (count lines), stepping step inside a line and lineStep between
     * lines; the edge pixels stand in for those past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int len, int count, int step, int lineStep, int radius) {
        int div = radius * 2 + 1;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[base + Math.min(Math.max(k, 0), len - 1) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < len; x++) {
                out[base + x * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int p = in[base + Math.min(x + radius + 1, len - 1) * step];
                int q = in[base + Math.max(x - radius, 0) * step];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }
}
