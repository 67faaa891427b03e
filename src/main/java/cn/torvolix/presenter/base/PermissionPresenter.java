/*
 * Runs a runtime-permission or screen-capture request for a caller that passes an
 * OnPermissionsListener binder in the launch arguments. initArguments unwraps the binder into
 * delegate. loadIfNeeded then either launches the system screen-capture prompt or requests the
 * permissions not yet granted. The result handlers report back through delegate and finish the
 * activity. A denial reports onDenied(-1), then either finishes or shows a dialog offering the app
 * settings. Each delegate call is wrapped, so an exception such as a failed remote call is printed
 * rather than thrown.
 */
package cn.torvolix.presenter.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import cn.torvolix.OnPermissionsListener;
import cn.torvolix.R;
import cn.torvolix.dialog.NoticeDialog;
import cn.torvolix.utils.helper.DialogManager;

import java.io.File;
import java.util.List;

/**
 * 权限申请控制器
 */
public class PermissionPresenter  extends ActivityPresenter implements OnPermissionsListener {
    /**
     * 请求权限
     */
    public static final int REQUEST_PERMISSION_CODE = 0x4AE;
    /**
     * 申请截图权限
     */
    public static final int REQUEST_CAPTURE_CODE = 0x460;
    /**
     * 用于区分是那种类型的权限申请 截屏
     */
    public static final int TYPE_SCREEN_CAPTURE = 10;
    /**
     * Null until initArguments finds a binder, and null again after releaseHandler; loadIfNeeded
     * returns early while it is null.
     */
    private OnPermissionsListener delegate;
    /**
     * The list read from "permission_array". removeGrantedPermissions removes entries from this
     * same list before the request is made.
     */
    private List<String> permissions;
    /**
     * 请求类型 默认不知道
     */
    private int type = -1;

    /**
     * Static entry used by the dialog's confirm button to open the settings page for this app.
     */
    public static void jumpToAppSettings(PermissionPresenter context, Context mContext) {
        context.openAppSettings(mContext);
    }

    /**
     * 存储及相机权限
     */
    public static final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * 存储、定位及电话权限
     */
    private static final String[] PERMISSIONS_LOCATION_PHONE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * 用户存储卡权限
     */
    public static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public IBinder asBinder() {
        // Returns null, so this presenter object does not itself expose a binder.
        return null;
    }

    @Override
    public boolean isAllGranted() {
        // Returns false when delegate is null or the call throws.
        try {
            return delegate.isAllGranted();
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    public void onDenied(int type) {
        try {
            delegate.onDenied(type);
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onCancel() {
        try {
            delegate.onCancel();
        } catch (Throwable e) {
            e.printStackTrace();

        }
        // The activity finishes even if the delegate call failed.
        finishActivity();

    }

    @Override
    public void onRetry() {
        try {
            // The settings page is opened first, and openAppSettings finishes the activity itself;
            // the delegate is told afterwards.
            openAppSettings(activity);
            delegate.onRetry();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Override
    public void onResult(Intent data) {
        try {
            delegate.onResult(data);
        } catch (Throwable e) {
            e.printStackTrace();

        }
        finishActivity();

    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        permissions = arguments.getStringArrayList("permission_array");
        // Bundle.getInt returns 0 for a missing key, so the -1 default is replaced by 0.
        type = arguments.getInt("type");
        IBinder binder = BundleCompat.getBinder(arguments, "binder");
        // Without a binder the activity finishes and delegate stays null, so loadIfNeeded does
        // nothing.
        if (binder == null) {
            finishActivity();
        } else {
            delegate = OnPermissionsListener.Stub.asInterface(binder);
        }

    }

    @Override
    public void loadIfNeeded() {
        try {
            if (delegate == null) {
                return;
            }
            // The screen-capture prompt returns through onActivityResult with
            // REQUEST_CAPTURE_CODE. If launching it throws, the activity just finishes.
            if (type == TYPE_SCREEN_CAPTURE) {
                try {
                    MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    Intent intent = manager.createScreenCaptureIntent();
                    activity.startActivityForResult(intent, REQUEST_CAPTURE_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishActivity();
                }
            } else {
                // A null or empty list, or one whose permissions are all held, reports
                // onGranted(0) at once without prompting.
                if (permissions == null || permissions.isEmpty()) {
                    onGranted(0);
                } else if (hasAllPermissions(activity, permissions)) {
                    onGranted(0);
                } else {
                    removeGrantedPermissions(activity, permissions);
                    ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION_CODE);
                }
            }
        } catch (Exception e) {
            // Any other failure is reported as a denial with type -1 and ends the activity.
            onDenied(-1);
            finishActivity();
        }
    }

    @Override
    public String getPermissionName() {
        try {
            return delegate.getPermissionName();
        } catch (Throwable e) {
            e.printStackTrace();

        }
        // Returns "" on failure, which showPermissionDialog replaces with the default text.
        return "";
    }

    @Override
    public void onGranted(int type) {
        try {
            delegate.onGranted(type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. Only REQUEST_PERMISSION_CODE or REQUEST_CAPTURE_CODE with
        // OK counts as success. Example: REQUEST_CAPTURE_CODE with OK calls onResult(data), while
        // the same code with RESULT_CANCELED (0) takes the denied branch.
        boolean permissionDenied = !((requestCode == REQUEST_PERMISSION_CODE || requestCode == REQUEST_CAPTURE_CODE) && resultCode == -1);
        if (permissionDenied) {
            onDenied(-1);
            String name = null;
            if (delegate != null) {
                name = getPermissionName();
            }
            // When the delegate reports that not everything is granted, the activity just
            // finishes. Without a delegate, or when it reports everything granted, the settings
            // dialog is shown.
            if (delegate != null && !isAllGranted()) {
                finishActivity();
            } else {
                showPermissionDialog(activity, name);
            }
        } else {
            if (requestCode == REQUEST_CAPTURE_CODE) {
                onResult(data);
            } else {
                onGranted(0);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty grantResults, which Android delivers when the request is interrupted,
            // counts as denied here.
            if (allGranted(grantResults)) {
                onGranted(0);
            } else {
                onDenied(-1);
                String name = null;
                if (delegate != null) {
                    name = getPermissionName();
                }
                if (delegate != null && !isAllGranted()) {
                    finishActivity();
                } else {
                    showPermissionDialog(activity, name);
                }

            }
        }
    }


    /**
     * 移除 已经申请的权限
     */
    private void removeGrantedPermissions(Activity mActivity, List<String> permissions) {
        // Walking backwards keeps indices valid while entries are removed.
        for (int i = permissions.size() - 1; i >= 0; i--) {
            String permission = permissions.get(i);
            int result = ContextCompat.checkSelfPermission(mActivity, permission);
            // Only permissions that are granted and need no rationale are dropped, so the request
            // asks for the rest.
            if (result == PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                permissions.remove(permission);
            }
        }
    }

    public static boolean hasAllPermissions(Context mContext, List<String> permissions) {
        // Below API 23 runtime permissions are not requested, so this returns true; an empty list
        // also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            for (String str : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, str) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void releaseHandler() {
        super.releaseHandler();
        delegate = null;
    }

    /**
     * Looks the file up in MediaStore images by its absolute path. A match returns the media URI
     * built from its _ID. Otherwise an existing file is inserted and the new URI returned, and a
     * missing file gives null. The cursor is closed on both paths.
     */
    public static Uri getImageUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                        new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 权限被拒绝 提示弹窗
     */
    private void showPermissionDialog(Activity activity, String content) {
        String message = content;
        // A null or empty name falls back to the generic permission message.
        if (TextUtils.isEmpty(message)) {
            message = activity.getString(R.string.toast_permission);
        }
        showDialog(activity, message, delegate);
    }

    /**
     * 显示拒绝权限弹窗
     */
    private void showDialog(final Activity activity, String message, final OnPermissionsListener delegate) {
        // Confirm dismisses the dialog and opens the app settings, which finishes the activity.
        // Cancel dismisses it and calls onCancel. The dismiss callback also calls onCancel.
        NoticeDialog dialog = new NoticeDialog(activity)
                .setMessage(message)
                .setSureCallback((view, dialog1) -> {
                    dialog1.dismiss();
                    jumpToAppSettings(this, activity);
                }).setCancelCallback((view, dialog12) -> {
                    dialog12.dismiss();
                    onCancel();
                }).setDismissCallback((view, dialog13) -> onCancel());
        // The dialog cannot be closed with back or an outside tap, so only its buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DialogManager.getInstance().showDialog(dialog);
    }

    /**
     * 去设置里面修改权限
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details page in the system settings.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
        // The activity finishes right after the settings page is started.
        finishActivity();
    }

    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
