/*
 * Image view that spins its drawable in 30° steps: attaching posts a delayed redraw, and each
 * onDraw draws one step and posts the next while the view stays attached.
 */
package com.garnorio.views.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatingImageView extends AppCompatImageView {
    /**
     * At 30° per frame a full turn takes 12 frames, about 480 ms plus drawing time.
     */
    private static final long frameDelay = 40;

    private int rotation = 0;

    private boolean attached = false;

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        postInvalidateDelayed(frameDelay);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // super.onDraw is not called, so the drawable is drawn here at its intrinsic size,
        // centred, and the scale type does not apply.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        if (getDrawable() != null) {
            int left = (getWidth() - getDrawable().getIntrinsicWidth()) / 2;
            int top = (getHeight() - getDrawable().getIntrinsicHeight()) / 2;
            int right = left + getDrawable().getIntrinsicWidth();
            int bottom = top + getDrawable().getIntrinsicHeight();
            getDrawable().setBounds(left, top, right, bottom);
            getDrawable().draw(canvas);
        }
        canvas.restore();

        // The modulo keeps rotation between 0 and 330.
        rotation = (rotation + 30) % 360;

        if (attached) {
            postInvalidateDelayed(frameDelay);
        }
    }
}
