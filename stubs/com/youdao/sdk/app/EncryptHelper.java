// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {
    /**
     * Plain Base64 of the bytes, without line breaks.
     */
    public static String getBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
