/*
 * Turns an installed application's icon into a Bitmap: getAppIconBitmap fetches the Drawable from
 * PackageManager and, on API 26 and later, hands it to drawableToBitmap, which returns the wrapped
 * bitmap or rasterizes an adaptive icon's two layers; below 26 it assumes a BitmapDrawable.
 */
package com.garnorio.utils;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

public class DrawableUtils {
    public static Bitmap getAppIconBitmap(PackageManager pm, String filePath) {
        Bitmap bmp = null;
        try {
            Drawable d = pm.getApplicationIcon(filePath);
            // From API 26 an icon may be an AdaptiveIconDrawable, which is not a BitmapDrawable
            // and must be drawn onto a canvas.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bmp = drawableToBitmap(d);
            } else {
                BitmapDrawable bd = (BitmapDrawable) d;
                bmp = bd.getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Drawable转换位图
     *
     * @param drawable 必须是BitmapDrawable或AdaptiveIconDrawable
     * @return
     */
    @TargetApi(26)
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable out = (AdaptiveIconDrawable) drawable;
            Drawable[] array = new Drawable[2];
            array[0] = out.getBackground();
            array[1] = out.getForeground();
            // Background goes first so the foreground is drawn over it.
            LayerDrawable layerDrawable = new LayerDrawable(array);
            Bitmap bitmap =
                    Bitmap.createBitmap(
                            layerDrawable.getIntrinsicWidth(),
                            layerDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            layerDrawable.draw(canvas);
            return bitmap;
        }
        // Any other Drawable type yields null.
        return null;
    }

}
