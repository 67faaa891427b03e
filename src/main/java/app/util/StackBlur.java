package app.util;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the mean of its neighbours within radius, weighted by
 * radius + 1 - distance (a triangle), run along the rows and then the columns. The weighted sums
 * are kept running, so the cost does not grow with the radius. Edge pixels are repeated.
 */
public class StackBlur {

    /**
     * Scales the bitmap by scale (1 keeps its size) and returns a blurred copy; the source is not
     * changed. A radius below 1 only scales.
     */
    public static Bitmap scaleAndBlur(Bitmap bitmap, float scale, int radius) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (radius < 1) {
            return scaled;
        }
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        int[] blurred = new int[line.length];
        // 横向
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, line, 0, width);
            blurLine(line, blurred, width, radius);
            System.arraycopy(blurred, 0, pixels, y * width, width);
        }
        // 纵向
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                line[y] = pixels[y * width + x];
            }
            blurLine(line, blurred, height, radius);
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = blurred[y];
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Blurs the first len pixels of src into dst. For pixel x, sum is the weighted sum, out the
     * plain sum of src[x-r..x] and in that of src[x+1..x+r]; moving to x+1 every pixel on the left
     * loses one weight and every pixel on the right, src[x+r+1] included, gains one.
     */
    private static void blurLine(int[] src, int[] dst, int len, int r) {
        int div = (r + 1) * (r + 1);
        int[] sum = new int[4];
        int[] in = new int[4];
        int[] out = new int[4];
        for (int i = -r; i <= r; i++) {
            int c = src[clamp(i, len)];
            int w = r + 1 - Math.abs(i);
            for (int k = 0; k < 4; k++) {
                int v = (c >>> (k * 8)) & 0xff;
                sum[k] += w * v;
                if (i <= 0) {
                    out[k] += v;
                } else {
                    in[k] += v;
                }
            }
        }
        for (int x = 0; x < len; x++) {
            dst[x] = (sum[3] / div) << 24 | (sum[2] / div) << 16 | (sum[1] / div) << 8 | (sum[0] / div);
            int leaving = src[clamp(x - r, len)];
            int entering = src[clamp(x + r + 1, len)];
            int next = src[clamp(x + 1, len)];
            for (int k = 0; k < 4; k++) {
                int vLeaving = (leaving >>> (k * 8)) & 0xff;
                int vEntering = (entering >>> (k * 8)) & 0xff;
                int vNext = (next >>> (k * 8)) & 0xff;
                sum[k] += in[k] + vEntering - out[k];
                out[k] += vNext - vLeaving;
                in[k] += vEntering - vNext;
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
