/*
 * Gives subclasses a shared application reference and a SharedPreferences file opened when each
 * instance is built, plus helpers that register listeners on that file. setApplication must run
 * before any subclass is constructed, because the constructor reads the static application field
 * to open the file named by getPrefsName.
 */
package com.garnorio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.garnorio.application.LionApplication;

public abstract class BaseUtils {
    public static LionApplication application;
    public SharedPreferences sharedPrefs = null;
    /**
     * The top stack frame here is the constructor running this initializer, so this holds that
     * frame's method name.
     */
    public String callerName = new Exception().getStackTrace()[0].getMethodName();

    public static void setApplication(LionApplication application) {
        BaseUtils.application = application;
    }

    public static Class getOwnerClass() {
        Object obj = new Object() {
        };
        // The anonymous class is declared inside BaseUtils, so this returns BaseUtils whichever
        // class calls it.
        return obj.getClass().getEnclosingClass();
    }

    public BaseUtils() {
        // Mode 0 is MODE_PRIVATE. getPrefsName runs from this super constructor, so an override
        // must not read subclass fields, which are not yet assigned at that point.
        sharedPrefs = application.getSharedPreferences(getPrefsName(), 0);
    }

    public void init() {

    }

    public String getPrefsName() {
        return "BaseUtils";
    }


    public static LionApplication getApplication2() {
        return application;
    }

    public static String getCallerClassName() {
        try {
            throw new Exception();
        } catch (Exception e) {
            // Frame 0 is this method itself, so the result is the name of the class that declares
            // it.
            return e.getStackTrace()[0].getClassName();
        }
    }

    public Context getContext2() {
        return application.getContext();
    }

    public void registerPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterPrefsListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public Resources getResources() {
        return application.getResources();
    }
}
