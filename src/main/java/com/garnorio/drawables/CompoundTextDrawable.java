/*
 * Draws a rounded background through RoundedShapeDrawable, then in its foreground hook an optional
 * start icon followed by one line of text from a prebuilt Layout. Setters chain and fill the
 * drawables and padding slots, where index 0 is the start side, 1 top, 2 end and 3 bottom.
 * getDrawableWidth turns a slot into icon width plus its padding. getTextStart picks the text x,
 * and drawForeground places the icon just before it. setLayout must run before the first draw,
 * because drawForeground draws the layout without a check.
 */
package com.garnorio.drawables;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

public class CompoundTextDrawable extends RoundedShapeDrawable {
    public Drawable[] drawables = new Drawable[4];
    public int[] padding = new int[4];
    public int startMargin;
    public int endMargin;
    public Layout layout;
    public int textWidth;
    public float baseline;
    public int verticalOffset;

    public CompoundTextDrawable setStartMargin(int startMargin) {
        this.startMargin = startMargin;
        return this;
    }

    public CompoundTextDrawable setEndMargin(int endMargin) {
        this.endMargin = endMargin;
        return this;
    }

    public CompoundTextDrawable setTopPadding(int topPadding) {
        padding[1] = topPadding;
        return this;
    }

    public CompoundTextDrawable setStartDrawable(Drawable startDrawable) {
        // Uses the icon's intrinsic size, with no gap between icon and text.
        return setStartDrawableBounds(startDrawable, 0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight(), 0);
    }

    /**
     * Stores the icon in slot 0 and its gap to the text in padding[0], replacing any value from
     * setLeftPadding or setPaddings; only the size of the given rect lasts, because
     * drawStartDrawable moves it with offsetTo on every draw.
     */
    public CompoundTextDrawable setStartDrawableBounds(Drawable drawable, int left, int top, int right, int bottom, int startDrawableEndPadding) {
        drawables[0] = drawable;
        drawable.setBounds(left, top, right, bottom);
        padding[0] = startDrawableEndPadding;
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        // A nonzero intrinsicWidth from the parent wins; otherwise the width is measured, e.g.
        // margins 8 and 8, a 16px icon with padding 4 and textWidth 50 give 8+8+20+0+50 = 86.
        if (intrinsicWidth != 0) return intrinsicWidth;
        return startMargin + endMargin + getDrawableWidth(0) + getDrawableWidth(2) + textWidth;
    }

    public int getDrawableWidth(int index) {
        // An empty slot counts as 0 even if its padding is set, so padding alone never adds width.
        return drawables[index] != null ? padding[index] + drawables[index].getBounds().width() : 0;
    }

    /**
     * With a fixed width the spare space is split evenly: width 100, textWidth 50, start slot 20
     * and no end slot give 20 + (100-50-20-0)/2 = 35; without one, the text follows the start
     * margin and the start slot.
     */
    public float getTextStart() {
        int drawable1Width = getDrawableWidth(0);
        if (intrinsicWidth > 0) {
            int drawable3Width = getDrawableWidth(2);
            return drawable1Width + (intrinsicWidth - textWidth - drawable1Width - drawable3Width)/2;
        } else {
            return getDrawableWidth(0) + startMargin;
        }
    }

    @Override
    public void drawForeground(Canvas canvas) {
        super.drawForeground(canvas);
        float textStart = getTextStart();
        // The icon's x is textStart minus its slot width, so it sits right before the text with
        // its padding as the gap.
        drawStartDrawable(canvas, (int) textStart);
        canvas.save();
        // The layout draws from its own top-left, so the canvas is moved to the text start and
        // centred vertically using the height from setLayout; a larger verticalOffset moves the
        // text up by half its value.
        canvas.translate(textStart + getBounds().left, getBounds().top + (getBounds().height() - verticalOffset - baseline) / 2);
        layout.draw(canvas);
        canvas.restore();
        
    }

    public CompoundTextDrawable setLayout(Layout layout) {
        this.layout = layout;
        // Only the first line is measured; one pixel is added before truncating, so 49.3 becomes
        // 50 and 49.0 also becomes 50.
        textWidth = (int) (layout.getLineWidth(0) + 1);
        // ascent is negative, so this is half the descent plus the full height above the baseline,
        // used as the text height for centring.
        baseline = layout.getPaint().descent() / 2 - layout.getPaint().ascent();
        return this;
    }

    public CompoundTextDrawable setMargins(int horizontalMargin) {
        startMargin = horizontalMargin;
        endMargin = horizontalMargin;
        return this;
    }

    public CompoundTextDrawable setPadding(int everyPadding) {
        return setPaddings(everyPadding, everyPadding, everyPadding, everyPadding);
    }

    public CompoundTextDrawable setPaddings(int startPadding, int topPadding, int endPadding, int bottomPadding) {
        padding[0] = startPadding;
        padding[1] = topPadding;
        padding[2] = endPadding;
        padding[3] = bottomPadding;
        return this;
    }

    public CompoundTextDrawable setBottomPadding(int bottomPadding) {
        padding[3] = bottomPadding;
        return this;
    }

    public CompoundTextDrawable setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        return this;
    }

    public CompoundTextDrawable setLeftPadding(int leftPadding) {
        padding[0] = leftPadding;
        return this;
    }

    public CompoundTextDrawable setRightPadding(int rightPadding) {
        padding[2] = rightPadding;
        return this;
    }

    public void drawStartDrawable(Canvas canvas, int textStart) {
        if (drawables[0] != null) {
            int startDrawableX = getBounds().left + textStart - getDrawableWidth(0);
            // Centred by intrinsic height, which matches the bounds only when they were set from
            // the intrinsic size.
            int startDrawableY = getBounds().top + (getBounds().height() - drawables[0].getIntrinsicHeight()) / 2;
            drawables[0].getBounds().offsetTo(startDrawableX, startDrawableY);
            drawables[0].draw(canvas);
        }
    }
}
