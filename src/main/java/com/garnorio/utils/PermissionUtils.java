/*
 * Checks whether this app holds one permission.
 */
package com.garnorio.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app.
     */
    public static int checkPermission(Context context, String permission) {
        // This only checks; it never asks the user to grant anything.
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
