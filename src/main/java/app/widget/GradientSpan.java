/*
 * Draws a span of text through a two-color linear gradient. getSize reports the measured width and
 * copies the paint's font metrics, so the line keeps its normal height. draw builds a gradient
 * either top to bottom across the glyph height or left to right across the text bounds, sets it on
 * the paint, and draws the text.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradientSpan extends ReplacementSpan {

	public static final int MODE_HORIZONTAL = 0;
	public static final int MODE_VERTICAL = 1;


	private int startColor;
	private int endColor;
	private int width;
	private int mode;

	/**
	 * @param startColor 渐变开始颜色
	 * @param endColor   渐变结束颜色
	 */
	public GradientSpan(@ColorInt int startColor, @ColorInt int endColor, int mode) {
		super();
		this.startColor = startColor;
		this.endColor = endColor;
		this.mode = mode;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
	                 float x, int top, int y, int bottom, @NonNull Paint paint) {

		// In vertical mode, a baseline y of 50 with ascent -20 and descent 5 gives a gradient from
		// 30 to 55, and CLAMP holds the end colors beyond those points.
		Shader gradientColor;
		// Any mode other than MODE_VERTICAL, including unknown values, takes the horizontal
		// branch.
		if (mode == MODE_VERTICAL){

			// Runs from the ascent to the descent around the baseline y.
			gradientColor = new LinearGradient(0, y + paint.ascent(), 0, y + paint.descent(), startColor, endColor, Shader.TileMode.CLAMP);
		}else {
			Rect bound = new Rect();
			// Bounds cover only start to end, and the gradient starts at x.
			paint.getTextBounds(text.toString(), start, end, bound);
			// With x at 10 and bounds 40 wide, the gradient runs from 10 to 50; the bounds measure
			// ink, so they can differ slightly from the measured advance.
			gradientColor = new LinearGradient(x, 0, x+bound.width(), 0, startColor, endColor, Shader.TileMode.CLAMP);
		}
		paint.setShader(gradientColor);
		canvas.drawText(text, start, end, x, y, paint);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
		// The width is truncated to an int, so 42.7 becomes 42, and it is kept in the field.
		width = (int) paint.measureText(text, start, end);
		Paint.FontMetricsInt tempFontMetricsInt = paint.getFontMetricsInt();
		// fontMetricsInt can be null when only the width is needed; when it is given, its four
		// fields are overwritten to match the paint.
		if (fontMetricsInt != null) {
			fontMetricsInt.top = tempFontMetricsInt.top;
			fontMetricsInt.ascent = tempFontMetricsInt.ascent;
			fontMetricsInt.descent = tempFontMetricsInt.descent;
			fontMetricsInt.bottom = tempFontMetricsInt.bottom;
		}
		return width;
	}
}
