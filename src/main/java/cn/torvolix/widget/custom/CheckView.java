/*
 * Draws a two-state switch through a SlideSwitch helper and keeps the checked flag in step with
 * it. The view passes itself, a SwitchListener, to the helper's touch and settle calls. Drawing,
 * layout and touch all forward to the helper along with the current flag. Detaching resets the
 * helper and drops the outside listener.
 */
package cn.torvolix.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.torvolix.utils.helper.SlideSwitch;

/**
 * 点击的选项
 */
public class CheckView extends View implements SlideSwitch.SwitchListener {

    public boolean checked;
    public SlideSwitch.SwitchListener listener;
    public SlideSwitch helper;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.helper = new SlideSwitch().init(context);
        setClickable(true);
    }

    @Override
    public void onStateChanged(View check, boolean open) {
        // Store the new state before notifying, so a listener that calls isChecked sees the
        // updated value.
        this.checked = open;
        if (listener != null) {
            listener.onStateChanged(check, open);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.helper != null) {
            this.helper.reset();
        }
        listener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.helper != null) {
            helper.drawSwitch(canvas, checked);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.helper != null) {
            // Bounds are inset by one pixel on each side: a 100 by 40 view gives 1,1 to 99,39.
            this.helper.setBounds(1, 1, getWidth() - 1, getHeight() - 1, checked);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Let View handle the event first so the clickable view keeps its normal click handling;
        // the helper then gets the same event with the current state.
        boolean consumed = super.onTouchEvent(event);
        if (this.helper != null) {
            this.helper.handleTouch(event, this, checked);
        }
        return consumed;
    }

    public void setCheck(boolean toCheck) {
        if (this.helper != null) {
            // This method does not write checked itself; within this class the flag is only
            // written in onStateChanged.
            helper.settle(this, toCheck);
        }
    }

    public void setOnCheckListener(SlideSwitch.SwitchListener l) {
        this.listener = l;
    }

    public boolean isChecked() {
        return checked;
    }
}
