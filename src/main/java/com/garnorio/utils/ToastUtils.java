/*
 * Shows toast messages through one lazily created singleton that tracks the last toast it showed.
 * showToast cancels that toast before showing a new one built from a custom layout. The show*
 * methods call showToast on the calling thread, while the post* methods pass it to HandlerUtils
 * with a Handler bound to the main Looper, with or without a delay. The resource variants resolve
 * their string through application before any of this happens.
 */
package com.garnorio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils extends BaseUtils {

    /**
     * Set once by getInstance using double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile ToastUtils instance;

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 当前的Toast
     */
    private Toast currentToast = null;
    /**
     * Handler bound to the main Looper, passed to HandlerUtils by postDelayed.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 创建一个自定义Toast
     *
     * @param context
     * @param msg
     * @param duration
     * @return
     */
    private Toast createToast(Context context, String msg, int duration) {
        // The view inflated from AppResources.DimenRes.dimenItem3 must contain a TextView with id
        // AppResources.ItemRes.itemRes06; otherwise findViewById returns null and setText throws.
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = inflater.inflate(AppResources.DimenRes.dimenItem3, null);
        TextView mTextView = mLinearLayout.findViewById(AppResources.ItemRes.itemRes06);
        mTextView.setText(msg);
        toast.setView(mLinearLayout);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    public void showToast(String msg, int duration) {
        // A null or empty msg returns before anything is cancelled, so a toast already on screen
        // stays up.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling first makes a new message replace the previous one instead of queuing behind
        // it.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        currentToast = Toast.makeText(application.getContext(), msg, duration);
        currentToast = createToast(application.getContext(), msg, duration);
        currentToast.show();
    }

    /**
     * 显示短提示
     *
     * @param resId
     */
    public void showShortRes(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短提示
     *
     * @param msg
     */
    public void showShort(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长提示
     *
     * @param resId
     */
    public void showLongRes(int resId) {
        showToast(application.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 显示长提示
     *
     * @param msg
     */
    public void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 延时显示提示
     *
     * @param msg
     * @param duration
     */
    public void postDelayed(String msg, int duration, long delay) {
        // The Runnable captures msg and duration, so the text is fixed at call time; it is passed
        // to HandlerUtils together with mainHandler and delay.
        HandlerUtils.postRunnableDelayed(mainHandler, new Runnable() {
            @Override
            public void run() {
                showToast(msg, duration);
            }
        }, delay);
    }

    /**
     * 延时显示提示
     *
     * @param resId
     * @param duration
     */
    public void postDelayedRes(int resId, int duration, long delay) {
        postDelayed(application.getString(resId), duration, delay);
    }

    /**
     * 延时显示短提示
     *
     * @param resId
     */
    public void postShortRes(int resId) {
        // The resource string is resolved now, when the call is made, not later when the Runnable
        // runs.
        postDelayed(application.getString(resId), Toast.LENGTH_SHORT, 0L);
    }

    /**
     * 延时显示短提示
     *
     * @param msg
     */
    public void postShort(String msg) {
        postDelayed(msg, Toast.LENGTH_SHORT, 0);
    }

    /**
     * 延时显示长提示
     *
     * @param resId
     */
    public void postLongRes(int resId) {
        postDelayed(application.getString(resId), Toast.LENGTH_LONG, 0L);
    }

    /**
     * 延时显示长提示
     *
     * @param msg
     */
    public void postLong(String msg) {
        postDelayed(msg, Toast.LENGTH_LONG, 0);
    }
}
