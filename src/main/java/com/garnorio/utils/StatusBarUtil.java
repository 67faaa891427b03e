/*
 * Singleton that measures the status bar and switches status bar layout, transparency and icon
 * color for an activity's window. The height is measured once at construction from the context
 * returned by getContext2. getToolbarTopOffset later combines that height with text metrics from
 * DisplayUtil. setDarkStatusBar picks a Lollipop or KitKat layout path by API level. It then sets
 * the light-status-bar bit on API 23 and above, and otherwise falls back to applyDarkMode, which
 * routes by ROM through setDarkModeByType. The Meizu and MIUI variants use reflection on vendor
 * fields and fail silently.
 */
package com.garnorio.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil extends BaseUtils {

    /**
     * Mode codes passed to setDarkModeByType. applyDarkMode chooses one by API level and ROM.
     */
    public static final int MODE_FLYME = 0;

    public static final int MODE_MIUI = 1;

    public static final int MODE_ANDROID_M = 2;

    private static volatile StatusBarUtil instance;



    /**
     * Pixel height set by initStatusBarHeight. It stays 0 if every lookup fails.
     */
    public int statusBarHeight = 0;
    /**
     * Memo for getToolbarTopOffset. 0 means not yet computed, so an offset that works out to 0 is
     * recomputed on every call.
     */
    public int statusBarHeightCache = 0;

    public static StatusBarUtil getInstance() {
        if (instance == null) {
            synchronized (StatusBarUtil.class) {
                if (instance == null) {
                    instance = new StatusBarUtil();
                }
            }
        }
        return instance;
    }

    private StatusBarUtil() {
        // The height is measured once, here. If the context is not an Activity, the visible-frame
        // fallback is skipped.
        initStatusBarHeight(getContext2());
    }
    public static void clearStatusBarDarkMode(Activity activity) {
        applyDarkMode(activity, false);
    }

    // Toggles the dark status bar icon bit in Meizu's private window flags.
    public static void setMeizuDarkMode(Activity activity, boolean darkmode) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields are vendor additions to LayoutParams. On other builds the lookup throws,
            // and the empty catch leaves the window unchanged.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static and is read with a null receiver. The flags field is
            // read from the window's current attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkmode) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited params take effect only once they are written back to the window.
            window.setAttributes(lp);
        } catch (Exception e) {
        }
    }

    public static void setMarshmallowDarkMode(Activity activity, boolean isDark) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isDark) {
                // Replaces the whole visibility value rather than merging into it. The dark case
                // also sets layout-fullscreen, and the light case resets every flag to 0,
                // including those set by setLayoutFullScreen or applyLollipopStatusBar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    // Sets MIUI's status bar dark mode extra flag through its hidden window API.
    public static void setMiuiDarkMode(Activity activity, boolean enable) {
        try {
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The constant is static, so getInt ignores the Class object passed as its receiver.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // Enabling passes the flag as both arguments, and disabling passes 0 and then the
            // flag. On ROMs without this class, the lookup throws and nothing changes.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (enable) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
        }
    }

    public static void applyDarkMode(Activity activity, boolean isDark) {

        // The mode is recorded before routing, even when no branch applies, as below API 23 on a
        // ROM that is neither Flyme nor MIUI.
        lastDarkMode = isDark;
        // API level is checked before the ROM, so Flyme and MIUI devices on API 23 and above also
        // take the standard path.
        if (Build.VERSION.SDK_INT >= 23) {
            setDarkModeByType(activity, MODE_ANDROID_M, isDark);
        } else if (RomUtils.isFlyme()) {
            setDarkModeByType(activity, MODE_FLYME, isDark);
        } else if (RomUtils.isMiui()) {
            setDarkModeByType(activity, MODE_MIUI, isDark);
        }

    }

    private static boolean lastDarkMode;

    public static void setDarkModeByType(Activity activity, int mode, boolean isDark) {
        // The mode is ignored; only the system light status bar flag is applied.
        setMarshmallowDarkMode(activity, isDark);
    }

    public void setDarkStatusBar(Activity activity, boolean isDarkColor) {
        // API 21 and above take the Lollipop path, API 19 and 20 get the translucent KitKat flags,
        // and older versions go straight to the icon-color step.
        if (Build.VERSION.SDK_INT >= 21) {
            applyLollipopStatusBar(activity, isDarkColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            applyKitKatFlags(activity, true, isDarkColor);
        }
        // This runs after the layout flags are set. On API 23 and above only the light status bar
        // bit changes, so the visibility set by applyLollipopStatusBar is kept.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (isDarkColor) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
            lastDarkMode = isDarkColor;
        } else {
            // Below API 23 the request goes through applyDarkMode, which records the mode and
            // routes by ROM.
            applyDarkMode(activity, isDarkColor);
        }
    }
    @TargetApi(19)
    private void applyKitKatFlags(Activity activity, Boolean transparent, boolean darkFont) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        try {
            // Adding the translucent status flag lets content draw under the status bar.
            if (transparent) {
                winParams.flags = winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags = winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            // Dark icons are requested through the vendor hooks only on Flyme or MIUI. A light
            // font request leaves the vendor flags untouched.
            if (darkFont) {
                if (RomUtils.isFlyme()) {
                    setMeizuDarkMode(activity, true);
                } else if (RomUtils.isMiui()) {
                    setMiuiDarkMode(activity, true);
                }
            }
            // The flag edit on winParams takes effect only once it is written back here.
            window.setAttributes(winParams);
        } catch (Exception e) {
        }
    }

    // Reads the internal status bar height resource, falling back to the visible frame and the public resource id.
    public void initStatusBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which is converted to pixels for the given context's
            // density.
            int x = field.getInt(obj);
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            // Only an Activity has a window to measure, so the top edge of its visible display
            // frame is taken as the bar height.
            if(context  instanceof  Activity) {
                Rect frame = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
            }
        }

        // Last resort when both earlier steps left the height at 0 or below. An id of 0 means the
        // dimen was not found, and the height then stays 0.
        if (statusBarHeight <= 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
    }

    public void setLayoutFullScreen(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // true replaces the visibility with flags that hide both the status bar and the
                // navigation bar, with sticky immersive behavior. false replaces it with flags
                // that keep the bars shown while content is laid out behind them.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            }
        }
    }

    @TargetApi(21)
    private void applyLollipopStatusBar(Activity activity, boolean isDarkmode) {
        Window window = activity.getWindow();
        try {
            // Translucent status is cleared and bar-background drawing is enabled, so
            // setStatusBarColor below takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            if (isDarkmode) {
                // Both branches overwrite all visibility flags, and the dark branch also hides the
                // navigation bar. On API 23 and above, setDarkStatusBar adds the light-status-bar
                // bit back afterwards.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
            if (Build.VERSION.SDK_INT >= 28) {
                // On API 28 and above, content may extend into a display cutout on the short
                // edges.
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The transparent color together with LAYOUT_FULLSCREEN lets content show through
            // behind the status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {

        }

    }
    public static void setStatusBarDarkMode(Activity activity) {
        applyDarkMode(activity, true);
    }
    // Status bar height plus half of the space an 18dp bold text line leaves in a 48dp bar; cached after the first call.
    public int getToolbarTopOffset() {
        if (statusBarHeightCache != 0) {
            return statusBarHeightCache;
        }
        Paint paint = new Paint();
        paint.setFakeBoldText(true);
        paint.setTextSize(DisplayUtil.getInstance().dpToPxFloat(18));
        // Example at density 3 with a 72px status bar: 48dp is 144px. If the 54px bold text spans
        // 63px from ascent to descent, the offset is 72 + (144 − 63) / 2 = 112.5, truncated to
        // 112.
        statusBarHeightCache =  (int)(getInstance().statusBarHeight + (DisplayUtil.getInstance().dpToPx(48) - (paint.descent() - paint.ascent())) / 2);
        return statusBarHeightCache;
    }
}
