/*
 * Builds an Android text Layout from settings collected through chained setters, and truncates
 * text that runs past a line limit. build() applies size, color and bold to one shared TextPaint,
 * then lays out the text with StaticLayout or DynamicLayout. If the layout has more lines than
 * maxLines, it cuts the text and lays it out again with a StaticLayout. In suffix mode the cut
 * leaves room for the suffix or "...", which is then appended, optionally in its own color. The
 * shadow is set on the paint after layout, so it shows when the returned layout is drawn.
 */
package text.ellipsize;

import android.graphics.Paint;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.garnorio.utils.ViewUtils;

public class EllipsizingBuilder {

    /**
     * Appended in suffix mode when no suffix is set; its measured width is reserved on the last
     * kept line.
     */
    public static final String ELLIPSIS_TEXT = "...";


    //文字高度
    private float textSize = 0;
    //文字颜色
    private int textColor = 0;
    //后缀颜色
    private int ellipsisColor = 0;
    //是否粗体
    private boolean bold = false;
    //阴影
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    //宽度
    private int width = 0;
    //行间距乘
    private float spacingMultiplier = 1.0f;
    //行间距加
    private float spacingAdd = 0f;
    //最大行数，默认无限大
    private int maxLines = Integer.MAX_VALUE;
    //是否是省略号模式
    private boolean suffixMode = false;
    //对齐
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    //注意：所有计算都需要使用同一个paint方便
    private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    //准备处理的文字
    private CharSequence text = null;
    //后缀文字
    private CharSequence suffix = null;
    //保留空格
    private boolean keepSpace = false;
    //是否使用StaticLayout
    private boolean useStaticLayout = false;

    //设置阴影
    public EllipsizingBuilder setShadow(float lift, float dx, float dy, int color) {
        // lift is stored as the blur radius that build() later passes to setShadowLayer.
        shadowRadius = lift;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }

    //设置是否粗体
    public EllipsizingBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    //设置文字
    public EllipsizingBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    //设置行间距
    public EllipsizingBuilder setSpacingAdd(float spacingAdd) {
        this.spacingAdd = spacingAdd;
        return this;
    }

    //设置行间距倍数
    public EllipsizingBuilder setSpacingMultiplier(float spacingMultiplier) {
        this.spacingMultiplier = spacingMultiplier;
        return this;
    }

    //设置是否为尾缀模式
    public EllipsizingBuilder setSuffixMode(boolean suffixMode) {
        this.suffixMode = suffixMode;
        return this;
    }

    //设置是否使用StaticLayout布局文字
    public EllipsizingBuilder setStaticLayout(boolean use) {
        this.useStaticLayout = use;
        return this;
    }

    //设置是否保留空格
    public EllipsizingBuilder setKeepSpace(boolean keep) {
        this.keepSpace = keep;
        return this;
    }

    //设置宽度
    public EllipsizingBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * build() changes state: a truncated text replaces the stored text, so a second call starts
     * from the already-cut text.
     */
    public Layout build() {
        // A null text is stored as empty, so the layout always receives a CharSequence.
        if (text == null) {
            text = "";
        }
        // The paint is configured first because layout measurement and the later measureText calls
        // both read these values.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setFakeBoldText(bold);

        Layout result;

        if (useStaticLayout) {
            result = new StaticLayout(text, paint, width, alignment, spacingMultiplier, spacingAdd, false);
        } else {
            result = new DynamicLayout(text, paint, width, alignment, spacingMultiplier, spacingAdd, false);
        }

        int lineCount = result.getLineCount();
        // Truncation runs only when the text needs more lines than maxLines; the default
        // Integer.MAX_VALUE never triggers it. maxLines must be at least 1 here, since maxLines -
        // 1 is used as a line index.
        if (lineCount > maxLines) {
            if (suffixMode) {
                int cutIndex = 0;
                float needWidth;
                boolean hasSuffixText = !TextUtils.isEmpty(this.suffix);
                if (hasSuffixText) {
                    int lastMaxLine = maxLines - 1;
                    // needWidth is the room left on the last kept line after reserving the
                    // suffix's width. For example, width 300 and a suffix 40 px wide give 260, and
                    // the character offset nearest x = 260 on line maxLines - 1 becomes the cut.
                    needWidth = width - paint.measureText(this.suffix, 0, this.suffix.length());
                    cutIndex = result.getOffsetForHorizontal(lastMaxLine, needWidth);
                } else {
                    needWidth = width - paint.measureText(ELLIPSIS_TEXT);
                    cutIndex = result.getOffsetForHorizontal(maxLines - 1, needWidth);
                }
                // The offset found is the nearest one, which may lie just past that room.
                if (result.getPrimaryHorizontal(cutIndex) > needWidth) {
                    // Stepping back one character makes the kept text end before needWidth, so the
                    // suffix fits on that line.
                    cutIndex--;
                }
                SpannableStringBuilder sb = new SpannableStringBuilder();
                // Offsets count from the start of the whole text, so every earlier line is kept as
                // well.
                sb.append(text.subSequence(0, cutIndex));
                // A color of 0 counts as unset, so a fully transparent suffix color cannot be
                // requested.
                if (ellipsisColor != 0) {
                    int start = sb.length();
                    sb.append(hasSuffixText ? suffix : ELLIPSIS_TEXT);
                    int end = sb.length();
                    ForegroundColorSpan fcs = new ForegroundColorSpan(ellipsisColor);
                    // The span covers only the appended suffix or ellipsis, from start to end.
                    ViewUtils.setSpan(sb, fcs, start, end);
                } else {
                    sb.append(hasSuffixText ? suffix : ELLIPSIS_TEXT);
                }

                text = sb;
            } else {
                int realMaxLines = maxLines - 1;
                // Without suffix mode, the offset nearest x = width on the last kept line cuts the
                // text at about the end of line maxLines - 1, with no marker added.
                int ellipsizingEnd = result.getOffsetForHorizontal(realMaxLines, width);
                text = text.subSequence(0, ellipsizingEnd);
            }
            // The cut text is always laid out again with a StaticLayout, whatever useStaticLayout
            // is.
            result = new StaticLayout(text, paint, width, alignment, spacingMultiplier, spacingAdd, false);
        }

        // The shadow is set only when some value is positive; negative offsets with zero radius
        // leave no shadow.
        if (shadowDx > 0 || shadowDy > 0 || shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        return result;
    }

    //设置文字大小
    public EllipsizingBuilder setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    //设置文字颜色
    public EllipsizingBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    //设置后缀颜色
    public EllipsizingBuilder setEllipsisColor(int ellipsisColor) {
        this.ellipsisColor = ellipsisColor;
        return this;
    }

    //设置后缀
    public EllipsizingBuilder setSuffix(CharSequence suffix) {
        this.suffix = suffix;
        return this;
    }

    //设置最大行数
    public EllipsizingBuilder setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }
}
