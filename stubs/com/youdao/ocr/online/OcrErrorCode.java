// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.ocr.online;

public enum OcrErrorCode {
    /** The image could not be decoded or written. */
    INVALID_IMAGE(1),
    /** Recognition did not finish within the timeout. */
    TIMEOUT(2),
    /** The recogniser could not be run or failed. */
    RECOGNIZE_FAILED(3);

    private final int code;

    OcrErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
