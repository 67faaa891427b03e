// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

import android.graphics.Point;

/**
 * A box given by its corners, in image pixels.
 */
public class Rect_Line {
    private final Point leftTop;
    private final Point rightTop;
    private final Point rightBottom;

    public Rect_Line(int left, int top, int right, int bottom) {
        leftTop = new Point(left, top);
        rightTop = new Point(right, top);
        rightBottom = new Point(right, bottom);
    }

    public Point getLeftTop() {
        return leftTop;
    }

    public Point getRightTop() {
        return rightTop;
    }

    public Point getRightBottom() {
        return rightBottom;
    }
}
