/*
 * Reads the Android id through the application instance's content resolver, the same lookup that
 * MachineInfo.getAndroidId performs.
 */
package cn.torvolix.utils;

import android.provider.Settings;

import cn.torvolix.application.BoxApplication;

public class SettingsUtils {

    public static String getAndroidId() {

        return Settings.System.getString(BoxApplication.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
