package config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvolix.application.BoxApplication;

/**
 * App state kept across starts in the "app_config" preferences: the install source (channel), the
 * language tag the language list was fetched for, and whether the app was last in the foreground.
 */
public class AppConfig {
    private static volatile AppConfig instance;

    private static final String KEY_SOURCE = "source";
    private static final String KEY_LANGUAGE_TAG = "language_tag";
    private static final String KEY_FOREGROUND = "foreground";
    private static final String KEY_STATE_TIME = "state_time";

    private final SharedPreferences prefs;
    private boolean foreground = true;

    private AppConfig() {
        prefs = BoxApplication.instance.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
        updateState();
    }

    /**
     * Saves the foreground flag and the time it was saved.
     */
    public void updateState() {
        prefs.edit()
                .putBoolean(KEY_FOREGROUND, foreground)
                .putLong(KEY_STATE_TIME, System.currentTimeMillis())
                .apply();
    }

    public String getSavedSource() {
        return prefs.getString(KEY_SOURCE, "");
    }

    public void saveSource(String source) {
        prefs.edit().putString(KEY_SOURCE, source).apply();
    }

    public String getSavedLanguageTag() {
        return prefs.getString(KEY_LANGUAGE_TAG, "");
    }

    public void saveLanguageTag(String languageTag) {
        prefs.edit().putString(KEY_LANGUAGE_TAG, languageTag).apply();
    }
}
