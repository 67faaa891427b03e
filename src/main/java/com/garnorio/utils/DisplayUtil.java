/*
 * Lazily built singleton that reads the default display's metrics once, through the shared
 * application, and answers unit conversions, screen sizes, colors and drawables from them. The
 * metrics are captured only in the constructor, so later changes such as rotation or a new font
 * scale are not reflected. The two conversions into pixels memoize their results per input value
 * in concurrent maps. The status bar height is read by reflection, with a fixed pixel fallback.
 */
package com.garnorio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DisplayUtil extends BaseUtils {

    private static volatile DisplayUtil instance;
    private DisplayMetrics displayMetrics = null;
    private float density = 1.0f;
    private int densityDpi = 1;
    private float scaledDensity = 1.0f;
    private Resources resources = null;
    /**
     * Keyed by the boxed Float input. Each distinct dp value adds one entry, and nothing here ever
     * removes entries.
     */
    private ConcurrentMap<Object, Integer> dpToPxCache = new ConcurrentHashMap();
    /**
     * Holds the results of dpToPxFloat, keyed by the dp input.
     */
    private ConcurrentMap<Object, Float> spToPxCache = new ConcurrentHashMap();

    private DisplayUtil() {
        resources = application.getResources();
        displayMetrics = new DisplayMetrics();
        ((WindowManager) application.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        densityDpi = displayMetrics.densityDpi;
        scaledDensity = displayMetrics.scaledDensity;
    }

    /**
     * Double-checked locking on the volatile field builds a single instance. The base class
     * application must already be set, because the constructor reads it.
     */
    public static DisplayUtil getInstance() {
        if (instance == null) {
            synchronized (DisplayUtil.class) {
                if (instance == null) {
                    instance = new DisplayUtil();
                }
            }
        }
        return instance;
    }

    public int pxToDp(Context context, float pix) {
        // Adding 0.5 before truncating rounds to the nearest integer. For example, at density 3,
        // 100px gives 33.33 + 0.5, so 33, and 101px gives 34.17, so 34.
        return (int) (pix / density + 0.5f);
    }

    public float pxToSp(Context context, float pix) {
        return pix / scaledDensity;
    }

    public float spToPx(Context context, float value) {
        return value * scaledDensity;
    }

    public int dpToPx(float value) {
        // The float argument is autoboxed to Float for both get and put. For example, 48dp at
        // density 2.75 gives 132 + 0.5 = 132.5, which is cached as 132.
        Integer v = dpToPxCache.get(value);
        if (v == null) {
            v = (int) (value * density + 0.5f);
            dpToPxCache.put(value, v);
        }
        return v;
    }

    /**
     * A non-positive width or height leaves that dimension as it was, so MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) cannot be applied through this method. The view must already have layout
     * params.
     */
    public void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (width > 0) {
            layoutParams.width = width;
        }
        if (height > 0) {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    public final DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public Drawable getDrawable(int drawableId) {
        return resources.getDrawable(drawableId);
    }

    public int getDisplayHeight() {
        return displayMetrics.heightPixels;
    }

    public int getDisplayWidth() {
        return displayMetrics.widthPixels;
    }

    public int getRealScreenHeight() {
        WindowManager windowManager;
        int realHeight = 0;
        // Display.getRealSize only exists from API 17, so older versions return the metrics height
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDisplayHeight();
        } else if (application != null) {
            windowManager = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE));
        } else {
            windowManager = ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE));
        }
        // If no window manager is available, the method falls back to the cached metrics height.
        if (windowManager == null) {
            return getDisplayHeight();
        }
        Display display = windowManager.getDefaultDisplay();
        Point pt = new Point();
        display.getRealSize(pt);
        realHeight = pt.y;
        return realHeight;
    }

    public float dpToPxFloat(float v) {
        Float f = spToPxCache.get(v);
        if (f == null) {
            // This uses density, not scaledDensity. For example, 18 at density 3 gives 54.
            f = v * density;
            spToPxCache.put(v, f);
        }
        return f;
    }

    public int getColor(int colorId) {
        return resources.getColor(colorId);
    }

    // Reads the internal status bar height resource; 50 if that fails.
    public int getStatusBarHeight() {
        // The fallback is a raw pixel count and is not scaled by density.
        int height = 50;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The field is static, so the instance from newInstance only serves as the receiver of
            // the reflective read. The field's value is turned into a resource id by parsing its
            // toString form.
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            height = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;

    }

    public float getDensity(Context context) {
        return density;
    }
}
