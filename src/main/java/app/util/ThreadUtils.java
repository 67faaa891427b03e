/*
 * Thread helpers built on a main-looper Handler created when the class loads. They decide between
 * running a task inline, posting it to the main thread, or handing it to ExecutorManager's cached
 * pool, depending on which looper the current thread owns.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils extends AppHolder {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static void runOnWorkerThread(Runnable r) {
        // Only the main thread hands work to the cached pool; any other thread runs the task
        // inline and is blocked until it finishes.
        if (isMainThread()) {
            ExecutorManager.getInstance().executeCached(r);
        } else {
            r.run();
        }
    }

    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            postToMainThread(r);
        }
    }

    public static void postToMainThread(Runnable r) {
        ThreadUtils.postDelayed(r, 0);
    }

    public static void postDelayed(Runnable r, long delay) {
        // A null runnable is silently ignored rather than posted.
        if (mainHandler != null && r != null) {
            mainHandler.postDelayed(r, delay);
        }
    }

    public static final void removeCallbacks(Runnable r) {
        if (mainHandler != null && r != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    public static void runOnHandler(Handler targetHandler, Runnable r) {
        // Runs inline when the calling thread already owns the handler's looper; otherwise it
        // queues the task on that handler.
        if (targetHandler.getLooper() == Looper.myLooper()) {
            r.run();
        } else {
            targetHandler.post(r);
        }
    }
}
