/*
 * Loads the system build.prop once, in a lazily created singleton, and answers vendor checks from
 * those properties: MIUI by its version and storage keys, vivo by its OS version string. The same
 * lookups decide which vendor screen openAppPermissionSettings launches, with the general settings
 * action as fallback. If build.prop cannot be read, the Properties object stays empty, every
 * lookup returns its default, and the property-based checks report false.
 */
package com.garnorio.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 手机rom解析类
 */
public class RomProperties {

    private static volatile RomProperties instance;

    /**
     * Environment.getRootDirectory is the system partition root, so this reads /system/build.prop.
     * An IOException is printed, and the properties keep whatever load managed to read.
     */
    private RomProperties() {
        buildProperties = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            buildProperties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static RomProperties getInstance() {
        if (instance == null) {
            synchronized (RomProperties.class) {
                if (instance == null) {
                    instance = new RomProperties();
                }
            }
        }
        return instance;
    }


    /**
     * The null initializer runs before the constructor body, so the Properties object assigned in
     * the constructor is the value that remains.
     */
    private Properties buildProperties = null;
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";

    /**
     * 是否是 miui v6~v7 版本
     *
     * @return
     */
    public boolean isMiuiV6OrV7() {
        // String.valueOf turns a missing key into the text "null". That text passes the emptiness
        // check but contains neither "v6" nor "v7", so the result is still false; a value such as
        // "V7" is lowercased to "v7" and matches.
        String miui = String.valueOf(getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null));
        if (TextUtils.isEmpty(miui)) {
            return false;
        }
        miui = miui.toLowerCase();
        return miui.contains("v6") || miui.contains("v7");
    }

    /**
     * 是否是 miui v8 版本
     *
     * @return
     */
    public boolean isMiuiV8() {
        String miui = String.valueOf(getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null));
        if (TextUtils.isEmpty(miui)) {
            return false;
        }
        miui = miui.toLowerCase();
        return miui.contains("v8");
    }

    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    /**
     * 是否是miui版本
     *
     * @return
     */
    public boolean isMiui() {
        // The device counts as MIUI if any one of the three keys is present, whatever its value,
        // even an empty one.
        String miui = getPropertyOrDefault(MIUI_VERSION_CODE_KEY, null);
        if (miui == null) {
            miui = getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null);
        }
        if (miui == null) {
            miui = getPropertyOrDefault(MIUI_STORAGE_KEY, null);
        }
        if (miui == null) {
            return false;
        }
        return true;
    }

    private static final String VIVO_VERSION_KEY = "ro.vivo.os.version";

    /**
     * 是否为vivo 2.5版本
     *
     * @return
     */
    public boolean isVivoV25() {
        // This is a substring match, so "2.5" matches, and so does any version string that
        // contains it, such as "12.5".
        String vivoVersion = getPropertyOrDefault(VIVO_VERSION_KEY, null);
        if (vivoVersion != null && vivoVersion.contains("2.5")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads Build rather than build.prop, which is why it can be static; SDK_INT above 23 means
     * API 24 or later.
     */
    public static boolean isHuawei() {
        return Build.MANUFACTURER.toLowerCase().contains("huawei") && Build.VERSION.SDK_INT > 23;
    }

    /**
     * 打开华为权限管理界面
     */
    public void openPermissionManager(Context context) {
        // If the explicit Huawei activity cannot be started, the catch drops the component and
        // retries with the general settings action; an error on that second start reaches the
        // caller.
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            localIntent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            // setFlags replaces the earlier flags rather than adding to them, so only
            // FLAG_ACTIVITY_NEW_TASK remains from here on.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //如果找不到就会走catch分支语句
            context.startActivity(localIntent);
        } catch (Exception e) {
            localIntent.setComponent(null);
            localIntent.setAction("android.settings.SETTINGS");
            context.startActivity(localIntent);
        }
    }

    /**
     * 弹出MIUI权限修改页面
     */
    public void openAppPermissionSettings(Context context) {
        // On MIUI the permission editor action is used, with an explicit security center component
        // only for v6/v7 or v8, and extra_pkgname names this app. On vivo 2.5 a system UI
        // component is set. Without a MIUI name or a vivo version, the general settings action is
        // used.
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {

            String miui = getPropertyOrDefault(MIUI_VERSION_NAME_KEY, null);
            if (!TextUtils.isEmpty(miui)) {
                miui = miui.toLowerCase();
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                 if(miui.contains("v6") || miui.contains("v7")) { // miui 6~7
                    localIntent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                } else if(miui.contains("v8")){ // miui 8
                    localIntent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                }
                localIntent.putExtra("extra_pkgname", context.getPackageName());
            } else {
                String vivoVersion = getPropertyOrDefault(VIVO_VERSION_KEY, null);
                if (!TextUtils.isEmpty(vivoVersion)) {
                    if (vivoVersion.contains("2.5")) {
                        localIntent.setClassName("com.android.systemui",
                                "com.android.systemui.vivo.common.notification.StatusbarSettingActivity");
                    }
                } else {
                    localIntent.setAction("android.settings.SETTINGS");
                }
            }
        } catch (Exception e) {
            localIntent.setAction("android.settings.SETTINGS");
        }
        // Only building the intent is inside the try, so a failure to start the chosen activity
        // propagates to the caller.
        context.startActivity(localIntent);
    }

    /**
     * Properties is a Hashtable, so this set, and the ones from getKeys and getValues, are views
     * backed by the singleton's table, and changes made through them affect every later lookup.
     */
    public Set<Map.Entry<Object, Object>> getEntries() {
        return buildProperties.entrySet();
    }

    public boolean isEmpty() {
        return buildProperties.isEmpty();
    }

    /**
     * Returns null for a key that is absent.
     */
    public String getProperty(String key) {
        return buildProperties.getProperty(key);
    }

    public Set<Object> getKeys() {
        return buildProperties.keySet();
    }

    public Enumeration<Object> getKeyEnumeration() {
        return buildProperties.keys();
    }

    public boolean containsKey(Object key) {
        return buildProperties.containsKey(key);
    }

    public int size() {
        return buildProperties.size();
    }

    public Collection<Object> getValues() {
        return buildProperties.values();
    }

    public boolean containsValue(Object value) {
        return buildProperties.containsValue(value);
    }

    public String getPropertyOrDefault(String key, String defaultValue) {
        return buildProperties.getProperty(key, defaultValue);
    }
}
