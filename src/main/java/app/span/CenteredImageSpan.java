package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.style.ImageSpan;

import com.garnorio.utils.ViewUtils;

/**
 * A ImageSpan with image centered vertically.
 */
public class CenteredImageSpan extends ImageSpan {

    private static final String placeholderText = "图片";

    private Drawable drawable;
    private Object tag;  // 提供tag字段作为额外的标记
    private boolean selected;//是否被选中

    /**
     * 设置是否被选中
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 设置tag
     */
    public CenteredImageSpan setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 获取tag
     */
    public Object getTag() {
        return tag;
    }

    public CenteredImageSpan(Drawable image) {
        this(image, ALIGN_BASELINE);
    }

    public CenteredImageSpan(Drawable image, int verticalAlignment) {
        super(image, verticalAlignment);
        setDrawable(image);
    }

    public CenteredImageSpan setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * 插入一个drawable
     */
    public static void insertDrawable(Editable s, Drawable drawable) {
        insertSpanWithBounds(s, new CenteredImageSpan(drawable), true);
    }

    /**
     * 插入ImageSpan
     */
    public static void insertSpan(Editable s, CenteredImageSpan span) {
        insertSpanWithBounds(s, span, false);
    }

    /**
     * 插入span到editable
     */
    public static void insertSpanWithBounds(Editable s, CenteredImageSpan span, boolean adjustBounds) {
        // A null span is ignored and nothing is appended.
        if (span == null) {
            return;
        }
        if (adjustBounds) {
            // Only insertDrawable resizes to the intrinsic size; insertSpan keeps whatever bounds
            // the caller set, since getSize reports r.right as the width.
            span.drawable.setBounds(0, 0, span.drawable.getIntrinsicWidth(), span.drawable.getIntrinsicHeight());
        }
        int start = s.length();
        // The span covers exactly the two characters appended here, so changing this text means
        // changing the 2 below as well.
        s.append("图片");
        ViewUtils.setSpan(s, span, start, start + 2);
    }

    /**
     * @param canvas the canvas, can be null if not rendering
     * @param text   the text containing this span
     * @param start  the start position of the span, in the text
     * @param end    the end position of the span, in the text
     * @param x      the edge of the replacement closest to the leading margin
     * @param top    the top of the line
     * @param y      the baseline
     * @param bottom the bottom of the line
     * @param paint  the work paint
     * @see android.text.style.ReplacementSpan#draw(Canvas, CharSequence, int, int, float, int, int, int, Paint)
     */
    @Override public void draw(
            Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        final Drawable b = getDrawable();
        // The translate must not leak into the text drawn after this span, hence the save and
        // restore.
        canvas.save();
        Paint.FontMetrics fm = paint.getFontMetrics();
        final int drawableH = b.getBounds().height();
        final int layoutH = bottom - top;
        final float baseY = y - top;
        final float lineH = fm.ascent + baseY;
        final float lineTextH = fm.descent - fm.ascent;
        float transY;
        // Image at least as tall as the line box: center it in the box. Integer division, so a 40
        // px line with a 50 px image gives top - 5.
        if (layoutH <= drawableH) {
            transY = (layoutH - b.getBounds().height()) / 2 + top;
        } else if (lineTextH > drawableH) {
            transY = lineH + (lineTextH - drawableH) / 2 + top;
        } else {
            transY = (lineTextH - drawableH) / 2 + lineH + top;
            // An image that would start above zero is pinned to the line top.
            if (transY < 0) {
                transY = top;
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public Drawable getDrawable() {
        // The drawable from setDrawable wins over the one ImageSpan holds.
        final Drawable d = drawable;
        if (d != null) return d;
        return super.getDrawable();
    }

    @Override public int getSize(
            Paint paint, CharSequence text,
            int start, int end,
            Paint.FontMetricsInt fm) {
        Rect r = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetrics pfm = paint.getFontMetrics();
            float linePadding = pfm.bottom - pfm.top;
            float imgHeight = r.bottom - r.top;
            // When the image is taller than the font line, ascent and descent are set to span the
            // image height, shifted up by a quarter of the line height. A 60 px image with a 40 px
            // line gives ascent -40 and descent 20.
            if (linePadding < r.height()) {
                float p = imgHeight / 2;
                float q = linePadding / 4;
                int d = (int) (p - q + 0.5f);
                int a = -(int) (p + q + 0.5f);
                fm.ascent = a;
                fm.top = a;
                fm.bottom = d;
                fm.descent = d;
            } else {
                // Otherwise the font's own metrics are kept, rounded to ints.
                fm.ascent = (int) (pfm.ascent + 0.5f);
                fm.top = (int) (pfm.top + 0.5f);
                fm.bottom = (int) (pfm.bottom + 0.5f);
                fm.descent = (int) (pfm.descent + 0.5f);
            }
        }
        return r.right;
    }

    /**
     * Changing these bounds also changes the width getSize reports.
     */
    public CenteredImageSpan setBounds(int left, int top, int right, int bottom) {
        drawable.setBounds(left, top, right, bottom);
        return this;
    }
}
