/*
 * Draws a red stroked rectangle that follows a touch drag. updateRect is fed the down point and
 * then each later point, and it invalidates only the area that changed.
 */
package cn.jaldenex.ocr.floating.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.LoggerUtils;

public class CustomDrawRectView extends View {

    private Paint paint = null;
    private int strokeWidth = 5;
    private Rect rect = new Rect(0, 0, 0, 0);

    public CustomDrawRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    public void updateRect(boolean isActionDown, int x, int y) {

        LoggerUtils.printAll("hhhhh", "isActionDown = " + isActionDown, " x = " + x + ", y = " + y);

        // The old rectangle is invalidated, widened by the stroke width so its right and bottom
        // edges are erased too, before it collapses to a zero-size rect at the down point.
        if (isActionDown) {
            rect.right += strokeWidth;
            rect.bottom += strokeWidth;
            invalidate(rect);

            rect.left = x;
            rect.top = y;
            rect.right = x;
            rect.bottom = y;
        } else {
            // Repaints the old box plus its stroke, grown to include the new corner. For example,
            // after a down at (10,10), a move to (50,40) invalidates (10,10,15,15) grown to
            // (10,10,50,40).
            Rect updateRect = new Rect(rect.left, rect.top, rect.right + strokeWidth, rect.bottom + strokeWidth);

            rect.right = x;
            rect.bottom = y;
            updateRect.union(x, y);
            invalidate(updateRect);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(rect, paint);
    }
}
