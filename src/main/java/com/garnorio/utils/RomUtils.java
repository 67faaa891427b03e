package com.garnorio.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor system the device runs.
 */
public class RomUtils {

    /**
     * Meizu's Flyme names itself in the build display id, e.g. "Flyme 6.3.0.0A".
     */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }

    /**
     * Xiaomi's MIUI sets its version properties in build.prop.
     */
    public static boolean isMiui() {
        return RomProperties.getInstance().isMiui();
    }
}
