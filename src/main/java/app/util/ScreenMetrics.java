/*
 * Screen measurements and dp, sp and px conversions taken from the default display's
 * DisplayMetrics. They are captured once when the singleton is first built. Construction reads
 * AppHolder.application, so setApplication must run before the first getInstance. The singleton
 * uses double-checked locking on a volatile field. Values are not refreshed afterwards, so a later
 * rotation or configuration change is not reflected in the stored width, height or densities.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ScreenMetrics extends AppHolder {
    private volatile static ScreenMetrics instance;
    private DisplayMetrics displayMetrics = null;
    private float density = 1.0f;
    private int densityDpi = 1;
    private float scaledDensity = 1.0f;
    /**
     * Keyed by boxed Float dp values with no eviction, so it holds one entry per distinct dp ever
     * converted.
     */
    private ConcurrentMap<Object, Integer> dpToPxCache = new ConcurrentHashMap<>();

    private ScreenMetrics() {
        displayMetrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        scaledDensity = displayMetrics.scaledDensity;
    }

    public static ScreenMetrics getInstance() {
        if (instance == null) {
            synchronized (ScreenMetrics.class) {
                if (instance == null) {
                    instance = new ScreenMetrics();
                }
            }
        }

        return instance;
    }

    // 将sp转化为px
    public float spToPx(float sp) {
        // scaledDensity includes the user's font scale, so the same sp can give different px than
        // dp would.
        return sp * scaledDensity;
    }

    public final DisplayMetrics getDisplayMetrics() {
        return this.displayMetrics;
    }

    public int getHeightPixels() {
        return displayMetrics.heightPixels;
    }

    public int getWidthPixels() {
        return displayMetrics.widthPixels;
    }

    // 根据手机的分辨率从 dp(像素) 转成为 px
    public int dpToPx(float dp) {
        Integer cached = dpToPxCache.get(dp);
        if (cached == null) {
            // Adding 0.5 before truncation rounds positive results to the nearest pixel. For
            // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, stored as 28. Concurrent
            // first calls may compute the value twice, but both store the same number.
            cached = (int) (dp * density + 0.5f);
            dpToPxCache.put(dp, cached);
        }

        return cached;
    }

    /**
     * A text size in px for a line dp high, e.g. 20 dp at density 3 gives 60.
     */
    public float dpToTextSize(float dp) {
        return dp * density;
    }
}
