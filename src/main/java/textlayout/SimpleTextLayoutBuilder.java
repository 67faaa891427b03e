/*
 * Collects text, width, size, colour and an ellipsize switch through chained setters. build then
 * turns them into a StaticLayout drawn with a fresh anti-aliased paint, so each call makes a new
 * paint and layout from the current settings.
 */
package textlayout;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Builds a text Layout of one colour and size, wrapped to a width.
 */
public class SimpleTextLayoutBuilder {

    private CharSequence text = "";
    private boolean ellipsize = false;
    private int width = 0;
    private float textSize = 0;
    private int textColor = 0;

    public SimpleTextLayoutBuilder setText(CharSequence text) {
        // Null becomes an empty string so that build can call text.length() safely.
        this.text = text == null ? "" : text;
        return this;
    }

    // 超出宽度时以省略号结尾
    public SimpleTextLayoutBuilder setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
        return this;
    }

    public SimpleTextLayoutBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public SimpleTextLayoutBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public SimpleTextLayoutBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Layout build() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // A negative width is clamped to 0. The same width is also passed as the ellipsized width,
        // so with ellipsize on, overflowing text ends in an ellipsis.
        int layoutWidth = Math.max(0, width);
        return new StaticLayout(text, 0, text.length(), paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0f, false, ellipsize ? TextUtils.TruncateAt.END : null, layoutWidth);
    }
}
