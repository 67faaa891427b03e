/*
 * A ConstraintLayout that, when ratioX and ratioY are both positive, fixes one side from the other
 * before measuring its content. An exact width sets the height, an exact height sets the width,
 * and in every other case the height comes from the offered width.
 */
package com.garnorio.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.R;

/**
 * 支持指定宽、高比例的ViewGroup，实现方式类似于ImageView里的adjustViewBounds属性，
 * 高度由宽度 * (ratioY / ratioX)
 */
public class RatioConstraintLayout extends ConstraintLayout {

    /**
     * -1, the default and the value used when the attributes are absent, turns the ratio off.
     */
    public int ratioX = -1;
    public int ratioY = -1;

    public RatioConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ratioStyleable);
        ratioX = a.getInt(R.styleable.ratioStyleable_ratioXAttr, -1);
        ratioY = a.getInt(R.styleable.ratioStyleable_ratioYAttr, -1);
        a.recycle();
    }

    public RatioConstraintLayout(Context context, int ratioX, int ratioY) {
        super(context);
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public RatioConstraintLayout(Context context) {
        super(context);
    }

    public int heightToWidth(int heightSize) {
        // Integer arithmetic truncates, and ratioY must be nonzero. With 16:9, a height of 180 px
        // gives a width of 320 px.
        return heightSize * ratioX / ratioY;
    }

    /**
     * None of the setters requests a layout; a new ratio applies on the next measure pass.
     */
    public void setRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public int getRatio_x() {
        return ratioX;
    }

    public int getRatio_y() {
        return ratioY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (ratioX > 0 && ratioY > 0) {
            if (widthMode ==  MeasureSpec.EXACTLY) {
                // 宽度模式为精确值
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthToHeight(widthSize),
                        MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // 宽度模式为不确定，但是高度模式为精确模式
                // 按比例由高度计算宽度
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightToWidth(heightSize),
                        MeasureSpec.EXACTLY);
            } else {
                // When neither side is exact, the height is still derived from the width size. For
                // example, an AT_MOST width of 320 with 16:9 gives an exact height of 180.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthToHeight(widthSize),
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio_x(int ratio_x) {
        this.ratioX = ratio_x;
    }

    public void setRatio_y(int ratio_y) {
        this.ratioY = ratio_y;
    }

    public int widthToHeight(int widthSize) {
        // Integer arithmetic truncates, and ratioX must be nonzero. With 16:9, a width of 1080 px
        // gives a height of 607 px.
        return widthSize * ratioY / ratioX;
    }

}
