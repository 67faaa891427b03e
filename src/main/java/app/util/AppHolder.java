/*
 * Static holder for the Application; setApplication must run before subclasses such as
 * ScreenMetrics or ToastUtils use it.
 */
package app.util;

import android.app.Application;

public abstract class AppHolder {
    public static Application application;

    public static void setApplication(Application application) {
        AppHolder.application = application;
    }
}
