// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

public interface OCRListener {
    void onResult(OCRResult result, String noteId);

    void onError(OcrErrorCode errorCode);
}
