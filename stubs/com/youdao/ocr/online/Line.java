// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

/**
 * One recognised line: its text, language and box.
 */
public class Line {
    private final String text;
    private final String lang;
    private final Rect_Line boundingBox;

    public Line(String text, String lang, Rect_Line boundingBox) {
        this.text = text;
        this.lang = lang;
        this.boundingBox = boundingBox;
    }

    public String getText() {
        return text;
    }

    public String getLang() {
        return lang;
    }

    public Rect_Line getBoundingBox() {
        return boundingBox;
    }
}
