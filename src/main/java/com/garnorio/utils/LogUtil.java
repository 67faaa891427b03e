/*
 * Static logging facade over android.util.Log. Output is gated on each call by a boolean
 * preference, read from the default shared preferences and keyed by the current tag.
 * Single-message methods log under the static tag, and the pair methods take their own tag. The
 * warn and error methods funnel into the throwable variants with a null throwable. The private
 * instance exists only to call isDebugEnabled. logStackTrace logs regardless of the flag, and
 * bundleToString formats a Bundle for messages.
 */
package com.garnorio.utils;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Set;

final public class LogUtil {

    /**
     * Changed through setTag. It is both the log tag and the preference key, so changing it also
     * switches which stored flag gates logging.
     */
    public static String tag = "Logger";

    /**
     * Default used when no preference is stored, so logging stays off until saveDebugFlag(true)
     * runs under the same tag.
     */
    public static final boolean DEBUG = false;

    private static final LogUtil instance = new LogUtil();

    private LogUtil() {

    }

    // Logging is switched on by a boolean preference stored under the current tag.
    public final boolean isDebugEnabled() {
        try {
            // Any throwable from the lookup, such as one caused by a missing application, is
            // swallowed and counts as disabled.
            return PreferenceManager.getDefaultSharedPreferences(BaseUtils.application.getContext()).getBoolean(tag, DEBUG);
        } catch (Throwable e) {

        }
        return false;
    }

    public static final void saveDebugFlag(boolean flag) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        PreferenceManager.getDefaultSharedPreferences(BaseUtils.application.getContext()).edit().putBoolean(tag, flag).apply();
    }

    public static final void onDebugChanged(final boolean isDebug) {
    }

    public static final void logVerbose(Object msg) {
        if (instance.isDebugEnabled()) {
            logVerbosePair(tag, msg);
        }
    }

    public static final void logInfo(Object msg) {
        if (instance.isDebugEnabled()) {
            // Goes through the varargs form with the tag as the first element. For example, "hi"
            // under the tag "Logger" is logged as "Logger,hi,".
            logInfoAll(tag, msg);
        }
    }

    public static final void logDebug(Object msg) {
        if (instance.isDebugEnabled()) {
            logDebugPair(tag, msg);
        }
    }

    public static final void logWarn(Object msg) {
        if (instance.isDebugEnabled()) {
            logWarnPair(tag, msg);
        }
    }

    public static final void logError(Object msg) {
        if (instance.isDebugEnabled()) {
            // Warn and error pass the gate once per layer, so one call reads the preference up to
            // three times.
            logErrorPair(tag, msg);
        }
    }

    public static final void logVerbosePair(Object tag, Object msg) {
        if (instance.isDebugEnabled()) {
            try {
                Log.v(String.valueOf(tag), String.valueOf(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void logInfoAll(Object... msg) {
        if (instance.isDebugEnabled()) {
            // Every element, including the last, is followed by a comma. Null elements print as
            // "null".
            StringBuffer sb = new StringBuffer();
            for (Object o : msg) {
                sb.append(String.valueOf(o));
                sb.append(",");
            }
            // Always logs under the static tag, and unlike the pair methods it has no try around
            // the Log call.
            Log.i(tag, sb.toString());
        }
    }

    public static final void logDebugPair(Object tag, Object msg) {
        if (instance.isDebugEnabled()) {
            try {
                Log.d(String.valueOf(tag), String.valueOf(msg));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void logWarnPair(Object tag, Object msg) {
        if (instance.isDebugEnabled()) {
            logWarnWithThrowable(tag, msg, null);
        }
    }

    public static final void logErrorPair(Object tag, Object msg) {
        if (instance.isDebugEnabled()) {
            logErrorWithThrowable(tag, msg, null);
        }
    }

    public static final void logWarnWithThrowable(Object tag, Object msg, Throwable t) {
        if (instance.isDebugEnabled()) {
            try {
                Log.w(String.valueOf(tag), String.valueOf(msg), t);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static final void logErrorWithThrowable(Object tag, Object msg, Throwable t) {
        if (instance.isDebugEnabled()) {
            try {
                Log.e(String.valueOf(tag), String.valueOf(msg), t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void logStackTrace() {
        // A fresh Throwable captures the current stack, so the first element is this method
        // itself. Each frame is logged at info level as method name, underscore, class name.
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();
        for (int i = 0; i < stackElements.length; i++) {
            Log.i(tag, stackElements[i].getMethodName()+"_"+stackElements[i].getClassName());
        }
    }

    public static void setTag(String tag) {
        LogUtil.tag = tag;
    }

    public static final String bundleToString(Bundle b) {
        if (b == null) {
            return "bundle == null";
        }
        StringBuilder sb = new StringBuilder();
        try {
            Set<String> keySet = b.keySet();
            for (String key : keySet) {
                // Each pair becomes one line, for example "id >>>>> 5". A failure stops the loop,
                // and the text built so far is still returned.
                Object value = b.get(key);
                sb.append(key);
                sb.append(" >>>>> ");
                sb.append(value);
                sb.append("\n");
            }
        } catch (Exception e) {

        }

        return sb.toString();
    }


}
