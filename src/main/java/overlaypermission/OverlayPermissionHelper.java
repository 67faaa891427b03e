/*
 * Checks for and requests the permission to draw over other apps, choosing a path by Android
 * version and by what RomDetector reports. From API 23, the stock Settings check and
 * overlay-permission screen are used. ROMs reported as MIUI V6 or later instead use a reflective
 * AppOps check and a MIUI permission-editor intent. On API 22 with MIUI, both the check and the
 * request defer to OemSettingsLauncher. Each request starts an activity for a result under the
 * caller's request code.
 */
package overlaypermission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class OverlayPermissionHelper {

    public static boolean hasOverlayPermission(Context context) {
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // On API 22 with MIUI, the answer is whether a vendor screen is available, not whether the
        // permission is granted; every other version below 23 reports false.
        if (VERSION.SDK_INT == 22) {
            if (RomDetector.isMiui()) {
                return OemSettingsLauncher.isVendorScreenAvailable(context);
            }
        }
        return false;
    }

    public static boolean hasOverlayPermissionCompat(Context context) {
        // Unlike hasOverlayPermission, this starts at true, so below API 23 every device except
        // MIUI on API 22 reports the permission as held.
        boolean result = true;
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            if (RomDetector.isMiuiV6OrLater()) {
                result = checkAppOpsOverlay(context);
            } else {
                result = Settings.canDrawOverlays(context);

            }
        } else {
            if (VERSION.SDK_INT == 22) {
                if (RomDetector.isMiui()) {
                    result = OemSettingsLauncher.isVendorScreenAvailable(context);

                }
            }
        }
        return result;
    }

    public static boolean reflectiveOverlayCheck(Context context) {
        try {
            Class classType = Class.forName("android.provider.Settings");
            Method methodType = classType.getDeclaredMethod("isCallingPackageAllowedToDrawOverlays",
                    Context.class, int.class, String.class, boolean.class);
            // Invokes the hidden static method with this process's uid and package name. A null
            // return makes toString throw, and the generic catch turns that into false.
            Object objectResult = methodType.invoke(null, context, Process.myUid(), context.getPackageName(), false);
            return Boolean.parseBoolean(objectResult.toString());
        } catch (ClassNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    public static void requestOverlayPermission(Activity activity, int requestCode) {
        try {
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                if (RomDetector.isMiuiV6OrLater()) {
                    openMiuiPermissionEditor(activity, requestCode);
                } else {
                    // The package: URI points the settings screen at this app's own entry.
                    Intent intent = new Intent(
                            android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));

                    activity.startActivityForResult(intent, requestCode);
                }

            } else {
                // Below API 23, only API 22 on MIUI opens anything; every other version returns
                // without starting an activity.
                if (VERSION.SDK_INT == 22) {
                    if (RomDetector.isMiui()) {

                        OemSettingsLauncher.openVendorPermissionScreen(activity, requestCode);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the checks or the start call is logged here and never rethrown.
            Log.e("TAG", "overlay settings screen could not be opened", e);

        }
    }

    public static void openMiuiPermissionEditor(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("miui.intent.action.APP_PERM_EDITOR");
        // The intent is implicit, resolved by its action plus the default category, and this app's
        // package travels under extra_pkgname.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("extra_pkgname", activity.getPackageName());

        try {
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = VERSION_CODES.KITKAT)
    public static boolean checkAppOpsOverlay(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        try {
            Method method = appOpsManager.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});

            // Passes op code 10021, Binder.getCallingUid and this package name. Only MODE_ALLOWED
            // counts as granted, and any lookup, invoke or unboxing failure is logged and returns
            // false.
            int result = (Integer) method.invoke(appOpsManager, 10021, Binder.getCallingUid(), context.getPackageName());

            return result == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            Log.e("TAG", "not support", e);
        }
        return false;
    }


}
