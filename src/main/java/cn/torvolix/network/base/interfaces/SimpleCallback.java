/*
 * Base response callback with empty hooks, plus static helpers that deliver lifecycle events on
 * the Android main thread. Each helper checks whether it already runs on the main Looper and then
 * calls the callback directly; otherwise it queues a Runnable through MainThreadPoster. A null
 * callback is skipped in every path. onStart records startTime, so subclasses that override it
 * call super first to keep that value set.
 */
package cn.torvolix.network.base.interfaces;

import android.os.Looper;

import cn.torvolix.bean.request.EntityResponseBean;

public class SimpleCallback<T> implements ResponseCallback<T> {
    /**
     * Wall-clock milliseconds stamped by onStart; it stays 0 until onStart has run.
     */
    public long startTime;

    // Calls onStart on the main thread
    public static void postStart(ResponseCallback callback) {
        // On the main thread the callback runs before this method returns; from any other thread
        // it runs later, when the main Looper reaches the posted Runnable.
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (mainThread) {
            if (callback != null) callback.onStart();
            return;
        }
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onStart();
            }
        });
    }

    // Calls onError and then onComplete on the main thread
    public static void postError(ResponseCallback callback, EntityResponseBean response) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (mainThread) {
            if (callback != null) {
                callback.onError(response);
                callback.onComplete(response);
            }
            return;
        }
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(response);
                    callback.onComplete(response);
                }
            }
        });
    }

    // Calls onSuccess and then onComplete on the main thread; a failure in a posted call is reported as an error
    public static void postSuccess(ResponseCallback callback, EntityResponseBean response) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        if (mainThread) {
            if (callback != null) {
                callback.onSuccess(response);
                callback.onComplete(response);
            }
            return;
        }
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                // Only the posted branch guards against exceptions; on the direct main-thread
                // branch, an exception from onSuccess or onComplete reaches the caller of
                // postSuccess.
                try {
                    if (callback != null) {
                        callback.onSuccess(response);
                        callback.onComplete(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If onComplete is the call that throws, onSuccess has already run, so the
                    // callback then also receives onError and a second onComplete for the error
                    // bean.
                    EntityResponseBean errorBean = new EntityResponseBean();
                    // The error bean carries code -2 and a fixed message. postError is called here
                    // from the main thread, so it runs onError and onComplete at once.
                    errorBean.code = -2;
                    errorBean.msg = "网络请求错误";
                    postError(callback, errorBean);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Subclasses that override onStart call super so this timestamp is still taken.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(EntityResponseBean<T> bean) {

    }

    @Override
    public void onComplete(EntityResponseBean<T> bean) {

    }

    @Override
    public void onError(EntityResponseBean<T> bean) {

    }
}
