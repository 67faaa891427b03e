// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

public enum RecognizeLanguage {
    AUTO("auto");

    private final String code;

    RecognizeLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
