/*
 * Runs a Runnable on the Android main thread by posting it to a new Handler bound to the main
 * Looper.
 */
package cn.torvolix.network.base.interfaces;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    public static void postToMain(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
