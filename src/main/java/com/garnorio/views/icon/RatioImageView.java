/*
 * Measures the view in the usual way. Unless the height spec is EXACTLY or there is no drawable,
 * it then replaces the height with the measured width scaled by the drawable's height-to-width
 * ratio.
 */
package com.garnorio.views.icon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width in the ratio of its drawable, when the height is
 * not fixed.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // An exact height keeps what super measured.
        if (drawable == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size (a ColorDrawable reports -1) keeps super's size, and
        // this check also avoids dividing by zero.
        if (w > 0 && h > 0) {
            int width = getMeasuredWidth();
            // Example: width 300 with a 400x200 drawable gives 300*200/400 = 150. Multiplying
            // first means the fraction is dropped only once, at the end.
            setMeasuredDimension(width, width * h / w);
        }
    }
}
