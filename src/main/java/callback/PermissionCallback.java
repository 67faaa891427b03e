package callback;

import android.content.Intent;

import cn.torvolix.OnPermissionsListener;

/**
 * Receives a permission result from the permission screen over the OnPermissionsListener
 * binder. getPermissionName carries the rationale message and isAllGranted whether the notice
 * with it is shown after a denial.
 */
public class PermissionCallback extends OnPermissionsListener.Stub {

    @Override
    public boolean isAllGranted() {
        return isRationaleRequired();
    }

    @Override
    public void onDenied(int count) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onResult(Intent data) {
    }

    @Override
    public String getPermissionName() {
        return getRationaleMessage();
    }

    @Override
    public void onGranted(int times) {
    }

    public String getRationaleMessage() {
        return "";
    }

    public boolean isRationaleRequired() {
        return false;
    }
}
