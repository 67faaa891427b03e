/*
 * Draws a rounded rectangle, filled or stroked, from a Path that onBoundsChange rebuilds in local
 * coordinates, or hands drawing to an inner drawable instead. draw calls the empty drawBackground
 * and drawForeground hooks around the shape so subclasses can paint beneath and above it. Setters
 * only store values, so radius, stroke and smoothness must be set before setBounds or setRect to
 * shape the path. A zero intrinsic size means unset, which CompoundTextDrawable checks before
 * measuring its own width.
 */
package com.garnorio.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.garnorio.utils.BitmapUtils;

import java.util.Arrays;

public class RoundedShapeDrawable extends ColorDrawable {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Drawable innerDrawable;
    public int[] stateSet = null;
    public int color;
    public int intrinsicHeight;
    public int intrinsicWidth;
    public boolean stroke;
    public boolean autoRadius;
    public float strokeWidth;
    public float radiusX;
    public float radiusY;
    public Path path = new Path();
    /**
     * Passed with the radii to BitmapUtils.roundRectPathWithCorners when the path is rebuilt.
     */
    public int cornerSmoothness = 15;

    public RoundedShapeDrawable setIntrinsicHeight(int intrinsicHeight) {
        this.intrinsicHeight = intrinsicHeight;
        return this;
    }

    public RoundedShapeDrawable setAutoRadius(boolean autoRadius) {
        this.autoRadius = autoRadius;
        return this;
    }

    public RoundedShapeDrawable setRadius(float radius) {
        radiusX = radius;
        radiusY = radius;
        return this;
    }

    public RoundedShapeDrawable setRadiusX(float radiusX) {
        this.radiusX = radiusX;
        return this;
    }

    public RoundedShapeDrawable setRadiusY(float radiusY) {
        this.radiusY = radiusY;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        drawBackground(canvas);
        canvas.save();
        if (innerDrawable == null) {
            if (stroke) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            } 

            if (stateSet == null) {
                paint.setColor(color);
            } else {
                if (stateSet.length == 0) {
                    paint.setColor(color);
                } else {
                    if (Arrays.binarySearch(stateSet, android.R.attr.state_pressed) >= 0) {
                        // When a binary search of the state set finds state_pressed, the mask
                        // keeps the RGB bits and forces the alpha byte to 0x10, e.g. 0xFF2196F3
                        // becomes 0x102196F3.
                        paint.setColor((color & 0x10ffffff) | 0x10000000);
                    } else {
                        paint.setColor(color);
                    }
                }
            }
            // The path starts at 0,0, so the canvas is moved to the bounds origin; the surrounding
            // save and restore keep this move away from drawForeground.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            // Resets the style so a later draw without stroke fills again; the paint's stroke
            // width is left as it is.
            paint.setStyle(Paint.Style.FILL);
        } else {
            // innerDrawable already has these bounds from onBoundsChange, so it needs no
            // translation.
            innerDrawable.draw(canvas);
        }
        canvas.restore();
        drawForeground(canvas);
    }

    public RoundedShapeDrawable setFillColor(int fillColor) {
        this.color = fillColor;
        return this;
    }

    public RoundedShapeDrawable setCornerSmoothness(int smoothness) {
        cornerSmoothness = smoothness;
        return this;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public RoundedShapeDrawable setInnerDrawable(Drawable innerDrawable) {
        this.innerDrawable = innerDrawable;
        return this;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (autoRadius) {
            // Half the height, by integer division, makes a pill shape: height 41 gives radius 20.
            radiusX = bounds.height() / 2;
            radiusY = bounds.height() / 2;
        }
        path.reset();
        int strokeWidthXDiv2 = 0;
        // Pulls the path inward by half the stroke width, truncated, e.g. a stroke of 3 gives an
        // inset of 1.
        if (stroke) strokeWidthXDiv2 = (int) strokeWidth / 2;
        path.addPath(BitmapUtils.roundRectPathWithCorners(strokeWidthXDiv2, strokeWidthXDiv2, bounds.width() - strokeWidthXDiv2, bounds.height() - strokeWidthXDiv2, radiusX, radiusY, cornerSmoothness));
        if (innerDrawable != null) innerDrawable.setBounds(bounds);
    }

    @Override
    public boolean setState(int[] state) {
        // The array is kept as given and read on the next draw; every call reports a change.
        stateSet = state;
        return true;
    }

    public RoundedShapeDrawable setStroke(boolean stroke, float strokeWidth) {
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        return this;
    }

    public RoundedShapeDrawable setRect(int left, int top, int right, int bottom) {
        // setBounds calls onBoundsChange when the rect differs, which rebuilds the path.
        setBounds(left, top, right, bottom);
        return this;
    }

    public RoundedShapeDrawable setIntrinsicWidth(int intrinsicWidth) {
        this.intrinsicWidth = intrinsicWidth;
        return this;
    }

    /**
     * Hook run before the shape; empty here so subclasses can paint beneath it.
     */
    public void drawBackground(Canvas canvas) {

    }

    public void drawForeground(Canvas canvas) {

    }    
}
