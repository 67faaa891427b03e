/*
 * Turns raw sensor angles into one of three screen orientations and reports them to an
 * OrientationCallback on the main thread. onOrientationChanged maps the angle to portrait,
 * landscape or reverse landscape. When that differs from the last scheduled value, it stores it
 * and posts this Runnable with a 100 ms delay, and run then hands the stored value to the
 * listener. Nothing is reported until setListener is called and the sensor is started with the
 * inherited enable().
 */
package com.garnorio.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.garnorio.utils.HandlerUtils;

/**
 * <pre>
 *     desc  : 用于监听屏幕方向变化的辅助类，它继承自OrientationEventListener，并实现了Runnable接口
 * </pre>
 */
public class ScreenOrientationListener extends OrientationEventListener implements Runnable {

    // 定义了一个Handler对象，用于在异步方式下处理方向变化事件
    private Handler handler = null;
    // 记录当前的屏幕方向
    private int orientation = -1;

    /**
     * Null means run() only prints.
     */
    private OrientationCallback listener;

    public ScreenOrientationListener(Context context) {
        super(context);
        // Posting to the main looper makes run(), and so the callback, execute on the main thread
        // whatever thread created this object.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 当屏幕方向发生变化时，调用该方法记录新的方向并延迟处理
     *
     * @param orientation 新的屏幕方向
     */
    private void scheduleOrientation(int orientation) {
        // Stored before posting, so later sensor events compare against this value before it is
        // delivered; run() reads the field when it fires, so two posts made within the delay both
        // report the newest value.
        this.orientation = orientation;
        HandlerUtils.postRunnableDelayed(handler, this, 100L);
    }

    /**
     * 检查新的方向是否与当前方向相同
     *
     * @param orientation 待检查的方向
     * @return 如果新方向与记录的方向相同，返回true，否则返回false
     */
    private boolean isSameOrientation(int orientation) {
        return orientation == this.orientation;
    }

    @Override
    public void disable() {
        // orientation is not reset here, so after a later enable() the previous orientation is not
        // reported again until a different one comes in between.
        super.disable();
        HandlerUtils.clearCallbacksAndMessages(handler);
    }

    /**
     * 根据传感器数值改变方向
     *
     * @param orientation 0-359
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // Zero and the -1 the platform sends for an unknown angle are skipped. Angles 1–59 and
        // 150–239 give portrait, 60–149 reverse landscape, 240–329 landscape, and 330–359 nothing;
        // for example 90 gives reverse landscape and 200 gives portrait.
        if (orientation > 0) {
            if (orientation < 60) {
                if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    //竖屏
                    scheduleOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation < 150) {
                if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                    //反向横屏
                    scheduleOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else if (orientation < 240) {
                if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                    //竖屏
                    scheduleOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (orientation < 330) {
                if (!isSameOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                    //横屏
                    scheduleOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }

    @Override
    public void run() {
        System.out.println("ScreenOrientationEvent run: " + this.orientation);
        if (listener != null) {
            listener.onOrientation(this.orientation);
        }
    }

    public void setListener(OrientationCallback listener) {
        this.listener = listener;
    }

    public interface OrientationCallback {
        void onOrientation(int orientation);
    }
}
