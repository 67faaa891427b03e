/*
 * Sets the application's initialized flag and then runs its launch-complete hook. The one shared
 * instance is reached through Companion.getInstance().
 */
package cn.torvolix.utils;

import android.app.Application;

import cn.torvolix.application.BoxApplication;

/**
 * Marks the end of the start-up work that initApp runs.
 */
public class AppStartupUtils {
    public static final Companion Companion = new Companion();

    private static final AppStartupUtils INSTANCE = new AppStartupUtils();

    public void start(Application application) {
        // The application passed in must be a BoxApplication, or this cast throws.
        BoxApplication app = (BoxApplication) application;
        // The flag is set first, so any code that onLaunchComplete runs already sees the app as
        // initialized.
        app.initialized = true;
        app.onLaunchComplete();
    }

    public static final class Companion {
        public AppStartupUtils getInstance() {
            return INSTANCE;
        }
    }
}
