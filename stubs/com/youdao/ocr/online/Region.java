// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

import java.util.ArrayList;
import java.util.List;

/**
 * One recognised block of text and its lines.
 */
public class Region {
    private final Rect_Line boundingBox;
    private final List<Line> lines = new ArrayList<>();

    public Region(Rect_Line boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect_Line getBoundingBox() {
        return boundingBox;
    }

    public List<Line> getLines() {
        return lines;
    }
}
