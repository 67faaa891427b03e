/*
 * Clickable span with its own color, size and weight that fades to about half opacity while
 * pressed and enabled; on click it redraws the view and passes itself to an optional listener. The
 * index field is only stored and returned here.
 */
package app.span;

import android.text.TextPaint;
import android.view.View;

/**
 * Clickable span and press state feedback.
 */
public class StyledClickableSpan extends PressableClickableSpan {

    public interface ClickListener {
        void onSpanClick(StyledClickableSpan span);
    }

    public ClickListener listener;

    public int index;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public ClickListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Zero means keep the paint's own color, so fully transparent black can never be chosen as the
     * span color.
     */
    public int textColor = 0;
    public float textSize;

    public boolean bold;

    public StyledClickableSpan(){}

    @Override
    public void onClick(View textView) {
        textView.invalidate();
        if (listener != null) {
            listener.onSpanClick(this);
        }
    }

    @Override public void updateDrawState(TextPaint ds) {
        if (textColor != 0) {  // 对应于默认颜色的特殊处理
            if (pressed && enabled) {  // ~50%透明度
                // Keeps the RGB part and forces alpha to 0x80, e.g. 0xFF3366CC becomes 0x803366CC.
                ds.setColor((textColor | 0x80000000) & 0x80ffffff);
            } else {
                ds.setColor(textColor);
            }
        }
        // A size of zero or less leaves the paint's size unchanged.
        if (textSize > 0) {
            ds.setTextSize(textSize);
        }
        // Set on every draw, so false also clears any fake bold already on the paint.
        ds.setFakeBoldText(bold);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }
}
