/*
 * Logging stubs: print and printAll do nothing, and log never writes because ENABLED is a false
 * constant.
 */
package app.util;

public class LoggerUtils {
    private static final String TAG = "LoggerUtils";
    private static final boolean ENABLED = false;

    public static void print(Object obj) {
    }

    public static void printAll(Object... objs) {
    }

    public static void log(String tag, String msg) {
        if (ENABLED) {
            android.util.Log.d(tag, msg);
        }
    }
}
