/*
 * TextView that, when both ratio values are positive, measures itself to keep ratioX:ratioY,
 * deriving one dimension from the one the parent fixes. Ratios come from a constructor, XML
 * attributes or setters, and -1 leaves measuring unchanged.
 */
package com.garnorio.views.icon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.AttrIds;

/**
 * Component ratio application tools
 */
public class RatioTextView extends AppCompatTextView {

    /**
     * 横/纵比
     */
    public int ratioX = -1, ratioY = -1;

    /**
     * 设置横纵比
     *
     * @param ratioX 横比
     * @param ratioY 纵比
     */
    public void setRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        // Requests a new measure pass; setRatio_x and setRatio_y do not, so their values apply at
        // the next layout.
        requestLayout();
    }

    /**
     * 获取横坐标比
     *
     * @return 横坐标比
     */
    public int getRatio_x() {
        return ratioX;
    }

    /**
     * 获取纵坐标比
     *
     * @return 纵坐标比
     */
    public int getRatio_y() {
        return ratioY;
    }

    public RatioTextView(Context context) {
        super(context);
    }

    public RatioTextView(Context context, int ratio_x, int ratio_y) {
        super(context);
        this.ratioX = ratio_x;
        this.ratioY = ratio_y;
    }

    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.RatioViewStyleable.attrs);
        // Missing attributes default to -1, which leaves the view unconstrained.
        ratioX = a.getInt(AttrIds.RatioViewStyleable.ratio_x, -1);
        ratioY = a.getInt(AttrIds.RatioViewStyleable.ratio_y, -1);
        a.recycle();
    }

    public void setRatio_x(int ratio_x) {
        this.ratioX = ratio_x;
    }

    public void setRatio_y(int ratio_y) {
        this.ratioY = ratio_y;
    }

    public int heightForWidth(int width) {
        // Integer division truncates: width 301 at 4:3 gives 903 / 4 = 225. A zero divisor throws,
        // which onMeasure avoids by requiring positive ratios.
        return width * ratioY / ratioX;
    }

    public int widthForHeight(int height) {
        return height * ratioX / ratioY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Exceptions from the superclass's drawing are caught and discarded instead of leaving
        // onDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (ratioY > 0 && ratioX > 0) {
            // An exact width takes priority: width 300 at 4:3 forces an exact height of 225.
            if (widthMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightForWidth(widthSize), MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthForHeight(heightSize), MeasureSpec.EXACTLY);
            } else {
                // Neither side is exact, so the height comes from the width spec's size and the
                // width spec is left as is.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightForWidth(widthSize), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
