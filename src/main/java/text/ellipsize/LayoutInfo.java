/*
 * Wraps a Layout with cached metrics and a drawing offset. The constructor records the line count,
 * the width of the first line, and the paint's ascent and descent; draw() paints the layout
 * shifted by the offset.
 */
package text.ellipsize;

import android.graphics.Canvas;
import android.text.Layout;

public class LayoutInfo {

    public Layout layout;
    public int lineCount;
    public float lineWidth;
    public float ascent;
    public float descent;
    private float offsetX;
    private float offsetY;

    public LayoutInfo(Layout layout) {
        super();
        this.layout = layout;
        this.lineCount = layout.getLineCount();
        this.lineWidth = layout.getLineWidth(0);
        // Taken from the paint, so in Android's convention the ascent is negative, measured upward
        // from the baseline.
        this.ascent = layout.getPaint().ascent();
        this.descent = layout.getPaint().descent();

    }

    public int getLineTop(int line) {
        return layout.getLineTop(line);
    }

    public int getLineBottom(int line) {
        return layout.getLineBottom(line);
    }

    public void draw(Canvas c) {
        // save and restore keep the translation from affecting anything drawn on the canvas
        // afterwards.
        c.save();
        c.translate(offsetX, offsetY);
        layout.draw(c);
        c.restore();
    }

    public int getLineSpan(int startLine, int endLine) {
        return layout.getLineBottom(startLine) - layout.getLineTop(endLine);
    }

    public LayoutInfo setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public LayoutInfo setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getAscent() {
        return ascent;
    }

    public float getDescent() {
        return descent;
    }
}
