/*
 * Lazily created singleton that holds the current ScreenRecorder and checks which activity is in
 * the foreground. startRecord builds a recorder with the application context, 24 frames per
 * second, the bit rate below and the caller's callback, then starts it. stopRecord and pauseRecord
 * act on the most recent recorder and do nothing if startRecord was never called.
 */
package cn.jaldenex.ocr.recorder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.jaldenex.ocr.base.OcrApplication;

import java.util.List;

public class RecordManager {
    private static volatile RecordManager instance;
    /**
     * Each startRecord replaces this reference, so stop and pause only reach the most recently
     * built recorder.
     */
    private ScreenRecorder recorder;

    public static final RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void stopRecord() {
        if (this.recorder != null) {
            recorder.stop();
        }
    }

    public void startRecord(RecorderCallback callback) {
        recorder = new ScreenRecorder.Builder()
                .setContext(OcrApplication.getInstance())
                .setFrameRate(getFrameRate())
                .setBitRate(getBitRate())
                .setCallback(callback)
                .build();
        recorder.start();
    }

    public void pauseRecord() {
        if (this.recorder != null) {
            recorder.pause();
        }
    }

    /**
     * Returns Boolean.FALSE on every device; nothing in this class reads the result.
     */
    public Boolean isSupported() {
        return false;
    }

    public boolean isActivityOnTop(Activity activity) {
        return isClassOnTop(activity, activity.getClass().getName());
    }

    /**
     * Returns false for a null activity or an empty class name before querying the system.
     */
    public boolean isClassOnTop(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for only the most recent task. Since Android 5.0 this deprecated
        // call reports mainly the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = systemService.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            // Compares fully qualified class names, so an activity with the same simple name in
            // another package does not match.
            if (className.equals(runningTaskInfos.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private int getBitRate() {
        //录屏的比特率，影响的是清晰度
        return 5 * 1024 * 1024;
    }

    private int getFrameRate() {
        //录屏的帧率
        return 24;
    }
}
