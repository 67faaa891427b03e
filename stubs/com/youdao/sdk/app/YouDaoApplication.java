// Stand-in for the Youdao OCR SDK, which no package registry serves. Recognition runs the local
// tesseract program (Debian tesseract-ocr with English data) instead of the online service.
package com.youdao.sdk.app;

import android.content.Context;

/**
 * Keeps the application context; the stand-in needs no app key.
 */
public class YouDaoApplication {
    private static Context applicationContext;

    public static void init(Context context, String key) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
