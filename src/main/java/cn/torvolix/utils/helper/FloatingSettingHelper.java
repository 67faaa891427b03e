/*
 * Persists a single FloatingSettings object as JSON through the inherited sharedPrefs and reads it
 * back, falling back to a new default object when nothing is stored.
 */
package cn.torvolix.utils.helper;

import android.text.TextUtils;

import cn.jaldenex.ocr.floating.bean.FloatingSettings;

import com.garnorio.utils.BaseUtils;

import json.JsonConverter;

public class FloatingSettingHelper extends BaseUtils {

    private static volatile FloatingSettingHelper instance;

    private static final String AUTO_WELT_KEY = "KEY_AUTO_WELT";
    private static final String AUTO_HIDE_KEY = "KEY_AUTO_HIDE";

    private static final String FLOATING_SETTING_BEAN_KEY = "KEY_FLOATING_SETTING_BEAN";

    private FloatingSettingHelper() {
    }

    public static FloatingSettingHelper getInstance() {
        if (instance == null) {
            synchronized (FloatingSettingHelper.class) {
                if (instance == null) {
                    instance = new FloatingSettingHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "BallSettingHelper";
    }


    public FloatingSettings getFloatingSetting(){
        final String json = sharedPrefs.getString(FLOATING_SETTING_BEAN_KEY, "");
        // A missing or empty entry yields a fresh FloatingSettings, so an unset store still gives
        // a default object rather than null.
        if (TextUtils.isEmpty(json)){
            return new FloatingSettings();
        }
        return (FloatingSettings) JsonConverter.getInstance().fromJson(json, FloatingSettings.class);
    }

    public void saveFloatingSetting(FloatingSettings setting){
        // A null setting is ignored and the stored JSON stays unchanged; apply writes
        // asynchronously.
        if (setting == null){
            return;
        }
        final String json = JsonConverter.getInstance().toJson(setting);
        sharedPrefs.edit().putString(FLOATING_SETTING_BEAN_KEY, json).apply();
    }


}
