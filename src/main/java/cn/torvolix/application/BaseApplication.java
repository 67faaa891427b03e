/*
 * On creation, records the display size in pixels and then registers two broadcast receivers: one
 * for every action in OcrLinkBroadcastSender.ACTIONS and one for system locale changes. After
 * registration, it submits onInitFinished to ExecutorManager's cached executor, which gives
 * subclasses a hook for work that follows setup.
 */
package cn.torvolix.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jaldenex.ocr.link.OcrLinkBroadcastSender;
import cn.torvolix.receiver.LocaleChangeReceiver;
import cn.torvolix.receiver.OcrLinkReceiver;

import com.garnorio.application.LionApplication;
import com.garnorio.utils.ExecutorManager;

public class BaseApplication extends LionApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Pixel dimensions read from the display metrics in onCreate; they are 0 until onCreate runs.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        // One filter carries every action, so a single OcrLinkReceiver instance receives all of
        // them.
        for (String action : OcrLinkBroadcastSender.ACTIONS) {
            intentFilter.addAction(action);
        }
        registerReceiver(new OcrLinkReceiver(), intentFilter);

        IntentFilter localeChangeFilter = new IntentFilter();
        localeChangeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(new LocaleChangeReceiver(), localeChangeFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // initialize runs last, after the screen size is set, so overrides of it can read
        // screenWidth and screenHeight.
        initialize();
    }

    public void initialize() {
        registerReceivers();
        // onInitFinished is submitted only after both receivers are registered.
        ExecutorManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                BaseApplication.this.onInitFinished();
            }
        });
    }

    /**
     * 初始化完成后调用
     */
    public void onInitFinished() {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
