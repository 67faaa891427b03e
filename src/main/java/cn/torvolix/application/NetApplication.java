/*
 * Keeps longs and strings in the private (mode 0) preferences file net_data, which onInitFinished
 * opens.
 */
package cn.torvolix.application;

import android.content.SharedPreferences;

public class NetApplication extends UserApplication {

    private SharedPreferences prefs;
    private static final String PREFS_NAME = "net_data";

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        prefs = this.getSharedPreferences(PREFS_NAME, 0);
    }

    public void saveLong(String key, long value) {
        // Until onInitFinished has run, saves are dropped and reads return 0L or the empty string.
        if (prefs == null) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }


    public void saveString(String key, String value) {
        if (prefs == null) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        if (prefs == null) {
            return 0L;
        }
        return prefs.getLong(key, 0L);
    }


    public String getString(String key) {
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, "");
    }
}
