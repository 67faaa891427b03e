/*
 * Provides an invisible drawable whose reported size comes only from setWidth and setHeight, so it
 * can reserve space inside text. draw, setAlpha and setColorFilter do nothing, and applySpacer
 * inserts one as a centred image span with a width converted from dp to pixels and a height of 1.
 */
package com.garnorio.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;

import com.garnorio.utils.DisplayUtil;

import app.span.CenteredImageSpan;

public class FixedSizeDrawable extends BitmapDrawable {

    private int width;
    private int height;

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {

    }

    public FixedSizeDrawable setWidth(int width) {
        this.width = width;
        return this;
    }

    public FixedSizeDrawable setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * The dp width is converted to pixels once, when the span is inserted.
     */
    public static void applySpacer(Editable editable, float dpWidth) {
        CenteredImageSpan.insertDrawable(editable, new FixedSizeDrawable().setWidth(DisplayUtil.getInstance().dpToPx(dpWidth)).setHeight(1));
    }
}
