/*
 * Text view that dims its text to half opacity while pressed. onTouchEvent sets or clears the
 * pressed state and invalidates. onDraw then picks the stored default color or its faded form and
 * applies it through ViewHelper before drawing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.garnorio.utils.ViewHelper;

import widget.CompoundDrawableTextView;

public class PressableTextView extends CompoundDrawableTextView {
    public PressableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int defaultColor;
    @Override
    public void onDraw(Canvas canvas) {
        // A value of 0 counts as unset, so the first draw captures the current text color;
        // setDefaultColor can replace it.
        if (defaultColor == 0) defaultColor = getCurrentTextColor();
        int currentTextColor = defaultColor;
        if (isPressed()){
            // Keep RGB, force half transparency while pressed
            int c = (defaultColor & 0xffffff) | 0x80000000;
            // For example, 0xFF336699 becomes 0x80336699.
            currentTextColor = c;
        }
        ViewHelper.getInstance().setCurrentTextColor(this, currentTextColor);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is returned unchanged; only the pressed state is adjusted
        // afterwards.
        boolean b = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                invalidate();
                break;
        }
        return b;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }
}
