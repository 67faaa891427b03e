/*
 * Runs a started service that keeps a foreground notification up while screen projection for a
 * given package is started or stopped through the shared ScreenCapturer singleton. Callers use the
 * static startFloating and stopFloating helpers. These pack an action string, the package name
 * and, for starting, the caller's intent into one intent, then deliver it through
 * startServiceCompat. onCreate registers the notification channel and initialises the capturer
 * before any command arrives. onStartCommand posts the foreground notification and then acts on
 * the action, and onDestroy releases the capturer.
 */
package cn.jaldenex.ocr.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.util.LoggerUtils;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.helper.ScreenCapturer;

public class ScreenShotService extends Service {
    private static final String TAG = "ScreenShotService";
    private static final String ACTION_START_FLOATING = "start_floating";
    private static final String ACTION_STOP_FLOATING = "stop_floating";

    /**
     * Shared by createNotificationChannel2 and startForegroundNotification, so the notification is
     * posted to the same channel the service registers in onCreate.
     */
    public String channelId = "channelId";


    /**
     * The caller's intent travels under the "data" extra and is read back in onStartCommand only
     * for the start action.
     */
    public static void startFloating(Context context, String packageName, Intent intent) {
        Intent i = new Intent(ACTION_START_FLOATING);
        i.putExtra("data", intent);
        i.putExtra("package_name", packageName);
        i.setClass(context, ScreenShotService.class);
        startServiceCompat(context, i);
    }


    /**
     * Posts notification id 1 as the foreground notification, and setDefaults(0) asks for no
     * default sound, vibration or lights. On O and later the builder is tied to channelId, which
     * must already exist; that is why onCreate creates the channel first.
     */
    private void startForegroundNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(Resources2.Drawables.v0).setContentTitle("MagicTranslation").
                setDefaults(0).
                setContentText("MagicTranslation is Running");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    public static void stopFloating(Context context, String packageName) {
        Intent i = new Intent(ACTION_STOP_FLOATING);
        i.putExtra("package_name", packageName);
        i.setClass(context, ScreenShotService.class);
        startServiceCompat(context, i);
    }

    private void createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "translate", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * On O and later the service is started with startForegroundService, which obliges it to call
     * startForeground soon after; onStartCommand does so for every non-null intent.
     */
    private static void startServiceCompat(Context context, Intent it) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(it);
        } else {
            context.startForegroundService(it);
        }
    }




    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LoggerUtils.printAll(TAG, TAG + "-onCreate");
        createNotificationChannel2();
        ScreenCapturer.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoggerUtils.printAll(TAG, TAG + "-onDestroy");
        ScreenCapturer.getInstance().release();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent carries no action, so nothing is dispatched and no foreground
            // notification is posted.
            return super.onStartCommand(intent, flags, startId);
        }
        LoggerUtils.printAll(TAG, TAG + "-onStartCommand");
        String action = intent.getAction();
        String pkgName = intent.getStringExtra("package_name");
        // Called before the action check so that both start and stop commands meet the foreground
        // requirement created by startServiceCompat; the stop branch then removes the notification
        // again.
        startForegroundNotification();
        if (ACTION_START_FLOATING.equals(action)) {
            Intent data = intent.getParcelableExtra("data");
            // Reuse an existing projection if one is available, otherwise start one from the passed intent
            if (ScreenCapturer.getInstance().hasProjectionIntent()) {
                LoggerUtils.printAll(TAG, TAG + "-hasMedia");
                ScreenCapturer.getInstance().notifyStart(pkgName);
            } else {
                LoggerUtils.printAll(TAG, TAG + "-has-not-Media");
                ScreenCapturer.getInstance().startProjection(pkgName, data);
            }
        } else if (ACTION_STOP_FLOATING.equals(action)) {
            ScreenCapturer.getInstance().abandonProjection(pkgName);
            // Passing true also removes the notification. The service itself is not stopped here,
            // so ScreenCapturer is released only when the service is destroyed.
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
