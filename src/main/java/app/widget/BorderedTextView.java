/*
 * Text view that can fill an outline shape behind its text. Border width and color come from
 * styled attributes at construction. When borderWidth is positive, onLayout rebuilds the path from
 * the padded content box. onDraw fills that path before the text is drawn, so the text stays on
 * top.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.config.AttrIds;

import com.garnorio.utils.BitmapUtils;

public class BorderedTextView extends AppCompatTextView {

    private Paint paint;
    private Path path;
    private float innerHeight;
    private int borderWidth;
    private int borderColor;

    public BorderedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        innerHeight = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.styleable.BorderedTextView);
        borderWidth = a.getInt(AttrIds.styleable.BorderedTextView_borderWidth, 0);
        borderColor = a.getInt(AttrIds.styleable.BorderedTextView_borderColor, 0);
        a.recycle();
        // With no border width, an existing background is recolored to borderColor instead of a
        // path being drawn.
        if (borderWidth == 0 && getBackground() != null) {
            setBackgroundColor(borderColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (borderWidth > 0) {
            paint.setColor(borderColor);
            // The path starts empty and is rebuilt only in onLayout, so nothing is filled before
            // the first layout.
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (borderWidth > 0) {
            // For example, height 100 with top and bottom padding of 10 gives innerHeight 80,
            // which is passed with borderWidth to build the path.
            innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            path = BitmapUtils.roundRectPathBounds(getPaddingLeft(), getPaddingTop(), getWidth() -
                    getPaddingRight(), getHeight() - getPaddingBottom(), innerHeight, borderWidth);
        }
    }
}
