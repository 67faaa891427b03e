/*
 * Reads the ROM version property through the hidden SystemProperties class by reflection. isMiui
 * only checks that the value is non-empty, while isMiuiV6OrLater parses the number after a leading
 * V.
 */
package overlaypermission;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells MIUI from other systems by the ro.miui.ui.version.name property ("V6", "V12"...).
 */
public class RomDetector {

    private static String getMiuiVersionName() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, "ro.miui.ui.version.name");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getMiuiVersionName());
    }

    public static boolean isMiuiV6OrLater() {
        String name = getMiuiVersionName();
        if (TextUtils.isEmpty(name) || !name.startsWith("V")) {
            return false;
        }
        try {
            // For "V12", substring(1) gives "12", and 12 >= 6 returns true. A suffix such as "9.5"
            // fails to parse and returns false.
            return Integer.parseInt(name.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
