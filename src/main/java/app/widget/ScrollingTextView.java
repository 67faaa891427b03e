/*
 * Text view that, when showText is set, draws its text itself, centered horizontally with the
 * glyph tops at maxHeight, and draws nothing otherwise.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {
    public ScrollingTextView(Context context) {
        super(context);
    }

    public int maxHeight;
    public int minHeight;

    public int getMaxScrollHeight() {
        // Returns the spread between the stored heights, so 300 minus 120 gives 180.
        return maxHeight - minHeight;
    }

    public boolean showText;

    @Override
    public void onDraw(Canvas canvas) {
        if (showText) {
            float widthText = getPaint().measureText(getText().toString());
            float left = (getWidth() - widthText) / 2;
            // Subtracting the negative ascent puts the baseline below maxHeight, so the top of the
            // text starts at that line.
            float baseline = maxHeight - getPaint().ascent();
            canvas.drawText(getText().toString(), left, baseline, getPaint());
        }
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public void setTextSize(float px) {
        getPaint().setTextSize(px);
    }
}
