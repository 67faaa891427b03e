package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.floating.FloatingManager;

/**
 * Keeps one FloatingManager, on the activity in front, while floating is on, and passes that
 * activity's pause, destroy and configuration changes on to it.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    private FloatingManager manager;
    private Activity host;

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
     * Moves the floating windows to the resumed activity when floating is on; when it has been
     * turned off, they are removed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (manager != null && (host != activity || !OcrApplication.getInstance().isFloatingEnabled())) {
            release();
        }
        if (!OcrApplication.getInstance().isFloatingEnabled()) {
            return;
        }
        if (manager == null) {
            manager = new FloatingManager();
            manager.attach(activity);
            host = activity;
        }
        manager.onActivityResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == host) {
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
        if (activity == host) {
            manager.onDestroyViews();
            release();
        }
    }

    private void release() {
        manager.releaseViews();
        manager = null;
        host = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (manager != null) {
            manager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
