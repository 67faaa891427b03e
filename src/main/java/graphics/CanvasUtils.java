/*
 * Version-aware wrappers around Canvas.saveLayerAlpha that use the overload without flags above
 * API 21 and pass Canvas.ALL_SAVE_FLAG otherwise; each returns the canvas save count, which
 * callers pass to restoreToCount.
 */
package graphics;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) public class CanvasUtils {

    private CanvasUtils() {
        // Prevents instantiation
    }

    @SuppressWarnings("deprecation")
    public static int saveLayerAlpha(
            @NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        // The comparison is strictly greater, so LOLLIPOP itself takes the overload with the flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }

    @SuppressWarnings("deprecation")
    public static int saveLayerAlphaRect(
            @NonNull Canvas canvas, @Nullable RectF rect, int alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // rect is passed through unchanged, including when it is null.
            return canvas.saveLayerAlpha(rect, alpha);
        } else {
            return canvas.saveLayerAlpha(rect, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
