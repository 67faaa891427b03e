package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.floating.FloatingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each resumed activity its own FloatingManager while floating is on, and passes the
 * activity's pause, destroy and configuration changes on to it.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    private final Map<Activity, FloatingManager> managers = new HashMap<>();

    public static LifecycleTracker create() {
        return new LifecycleTracker();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Shows the floating windows when floating is on; when it has been turned off, the activity's
     * windows are removed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        FloatingManager manager = managers.get(activity);
        if (!OcrApplication.getInstance().isFloatingEnabled()) {
            if (manager != null) {
                manager.releaseViews();
                managers.remove(activity);
            }
            return;
        }
        if (manager == null) {
            manager = new FloatingManager();
            manager.attach(activity);
            managers.put(activity, manager);
        }
        manager.onActivityResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FloatingManager manager = managers.get(activity);
        if (manager != null) {
            manager.onPauseViews();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        FloatingManager manager = managers.remove(activity);
        if (manager != null) {
            manager.onDestroyViews();
            manager.releaseViews();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (FloatingManager manager : managers.values()) {
            manager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
