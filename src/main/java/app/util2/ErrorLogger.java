package app.util2;

import android.util.Log;

/**
 * Logs messages of the upload transport under one tag.
 */
public class ErrorLogger {
    private static final String TAG = "wcs";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
