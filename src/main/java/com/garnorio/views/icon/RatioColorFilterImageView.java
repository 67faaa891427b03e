/*
 * Adds a pressed look to RatioImageView. On every drawable state change it tints the image while
 * pressed and removes the tint otherwise.
 */
package com.garnorio.views.icon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * A ratio image view that darkens while pressed.
 */
public class RatioColorFilterImageView extends RatioImageView {

    /**
     * Black at alpha 0x40 of 0xFF, so about a quarter opacity, drawn over the image.
     */
    private static final int PRESSED_FILTER = Color.argb(0x40, 0, 0, 0);

    public RatioColorFilterImageView(Context context) {
        this(context, null);
    }

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        // The state is updated first, so isPressed below reads the new state.
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(PRESSED_FILTER);
        } else {
            clearColorFilter();
        }
    }
}
