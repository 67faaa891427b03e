/*
 * Gathers the app's permission requests. The location, camera, phone and storage requests go
 * through requestPermissions to PermissionHelper; most wrap the caller's listener in a callback
 * that supplies a rationale string and forwards grants when the listener is non-null. A static
 * instance, set in onCreate, is the context for most of them and for the static helpers. The
 * overlay permission is checked and requested through its own helper with code 11, while
 * requestSpecialPermission sends an empty permission list with code 10 and passes the result
 * intent on. getPureModeState reads an integer from the system's secure settings.
 */
package cn.torvolix.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.torvolix.R;
import cn.torvolix.OnPermissionsListener;

import callback.PermissionCallback;

import listeners.ResultListener;

import overlaypermission.OverlayPermissionHelper;

import permission.PermissionHelper;

public class PermissionApplication extends BaseApplication {
    public static final String PURE_MODE_STATE_KEY = "pure_mode_state";
    public static final int PURE_MODE_ON = 1;
    public static final int PURE_MODE_OFF = 0;
    public static final int REQUEST_OVERLAY_CODE = 11;

    private static PermissionApplication instance;


    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    //打开相机权限
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    //获取电话r权限
    private static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * 纯净模式状态，0：关闭，1：开启，-1：未定义，
     *
     * @return instance为空时返回1
     */
    public static int getPureModeState() {
        // Reads the device's secure settings, not this app's preferences; an unset key gives -1.
        if (instance != null)
            return Settings.Secure.getInt(instance.getContentResolver(), PURE_MODE_STATE_KEY, -1);
        else return 1;
    }

    /**
     * 打开华为手机小技巧
     */
    public static void openHuaweiTips() {
        // Sends an explicit intent to the tips package with a fixed feature id and type.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context,
        // not an activity.
        Intent intent = new Intent();
        intent.setPackage("com.huawei.android.tips");
        intent.setAction("com.huawei.android.tips.ACTION_FEATURE_ID");
        intent.putExtra("featureId", "SF-10044537_f102");
        intent.putExtra("type", 52);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(intent);
    }

    public void requestLocationPermission(OnPermissionsListener listener) {
        String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Passes the caller's listener straight through with the application instance as context,
        // so no rationale text is added here.
        requestPermissions(instance, locationPermission, listener);
    }

    /**
     * The location, camera, phone and storage requests all end here, and their PermissionCallback
     * objects are accepted as OnPermissionsListener.
     */
    public void requestPermissions(Context context, String[] permissions, OnPermissionsListener listener) {
        PermissionHelper.request(context, permissions, listener);
    }

    /**
     * 请求添加用户头像的权限
     *
     * @param activity
     * @param listener
     */
    public void requestUserInfoPermissions(final Activity activity, final PermissionCallback listener) {
        // Asks for camera plus the storage pair with the application instance as context; the
        // activity only supplies the rationale text.
        requestPermissions(instance, CAMERA_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted(int depth) {
                if (listener != null)
                    listener.onGranted(depth);
            }

            @Override
            public String getRationaleMessage() {
                return activity.getString(R.string.toast_permission_storage_user_info);
            }

            @Override
            public boolean isRationaleRequired() {
                return true;
            }
        });
    }

    /**
     * 获取手机状态权限
     *
     * @param context
     * @param listener
     */
    public void requestPhonePermission(final Context context, final PermissionCallback listener) {
        // Unlike the camera and storage wrappers, this one requests with the caller's context and
        // calls the base onGranted before forwarding.
        requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionCallback() {
            @Override
            public void onGranted(int depth) {
                super.onGranted(depth);
                if (listener != null)
                    listener.onGranted(depth);
            }

            @Override
            public String getRationaleMessage() {
                return context.getString(R.string.toast_permission_read_phone);
            }

            @Override
            public boolean isRationaleRequired() {
                return true;
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only after super.onCreate returns, so during that call getPureModeState
        // returns 1.
        instance = this;
    }

    /**
     * With the overlay permission granted the listener gets onRequest(1) at once; otherwise the
     * system page for it opens and the user starts again once it is granted.
     */
    public void requestOverlayPermission(Activity activity, ResultListener listener) {
        if (OverlayPermissionHelper.hasOverlayPermission(activity)) {
            listener.onRequest(1);
        } else {
            // The listener is not kept on this path, so nothing here calls it once the permission
            // is granted.
            OverlayPermissionHelper.requestOverlayPermission(activity, REQUEST_OVERLAY_CODE);
        }
    }

    /**
     * Shows the message as the rationale, then asks for the screen capture; the capture intent
     * goes to listener.onResult.
     */
    public void showPermissionTips(Activity activity, String message, final ResultListener listener) {
        requestSpecialPermission(activity, message, new PermissionCallback() {
            @Override
            public void onResult(Intent data) {
                super.onResult(data);
                listener.onResult(data);
            }
        });
    }

    public void onPermissionsReady(Context context) {

    }


    /**
     * 请求存储权限
     *
     * @param context
     * @param listener
     */
    public void requestStoragePermission(final Context context, final PermissionCallback listener) {
        // Same pattern as the camera request, limited to the storage pair and using the storage
        // rationale.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted(int depth) {
                if (listener != null)
                    listener.onGranted(depth);
            }

            @Override
            public String getRationaleMessage() {
                return context.getString(R.string.toast_permission_storage);
            }

            @Override
            public boolean isRationaleRequired() {
                return true;
            }
        };
        requestPermissions(instance, STORAGE_PERMISSIONS, callback);
    }


    /**
     * 以请求码10发起不带权限列表的特殊权限请求
     *
     * @param activity
     * @param message
     * @param listener
     */
    public void requestSpecialPermission(final Activity activity, final String message, final PermissionCallback listener) {
        // With an empty permission list only the result intent matters here: it goes to a non-null
        // listener, and message is returned as the rationale.
        PermissionHelper.requestWithCode(activity, new String[]{}, 10, new PermissionCallback() {
            @Override
            public void onResult(Intent data) {
                super.onResult(data);
                if (listener != null) {
                    listener.onResult(data);
                }
            }

            @Override
            public String getRationaleMessage() {
                return message;
            }

            @Override
            public boolean isRationaleRequired() {
                return true;
            }
        });
    }
}
