/*
 * Collects explicit intents for vendor security-center screens that manage the floating-window
 * permission, and launches one of them for a result. buildSettingsIntents builds the list of
 * candidates. IntentResolver picks one intent from that list, and openVendorPermissionScreen
 * starts it with the caller's request code. isVendorScreenAvailable passes only the context to
 * IntentResolver and returns its answer unchanged.
 */
package overlaypermission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build.VERSION_CODES;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class OemSettingsLauncher {


    /**
     * The answer comes straight from IntentResolver.hasResolvableIntent; the candidate list built
     * below is not passed to it.
     */
    @RequiresApi(api = VERSION_CODES.KITKAT)
    public static boolean isVendorScreenAvailable(Context context) {

        return IntentResolver.hasResolvableIntent(context);
    }

    /**
     * Builds eleven intents across three vendor packages. Each names its target by package and
     * class and sets no action, so only an installed activity with that exact class can receive
     * it. The list keeps the order in which the adds run.
     */
    private static List<Intent> buildSettingsIntents(Context context) {

        List<Intent> outList = new ArrayList<>();

        Intent colorIntent1 = new Intent();
        colorIntent1.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
        outList.add(colorIntent1);

        Intent colorIntent2 = new Intent();
        // Three of the candidates carry the caller's own package name under the "packageName"
        // extra; the rest carry no extras.
        colorIntent2.putExtra("packageName", context.getPackageName());
        colorIntent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
        outList.add(colorIntent2);

        Intent colorIntent3 = new Intent();
        colorIntent3.setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
        outList.add(colorIntent3);

        Intent colorIntent4 = new Intent();
        colorIntent4.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
        outList.add(colorIntent4);

        Intent colorIntent5 = new Intent();
        colorIntent5.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
        outList.add(colorIntent5);

        Intent colorIntent6 = new Intent();
        colorIntent6.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionTopActivity");
        outList.add(colorIntent6);

        Intent colorIntent = new Intent();
        colorIntent.putExtra("packageName", context.getPackageName());
        colorIntent.setClassName("com.color.safecenter", "com.color.safecenter.SecureSafeMainActivity");
        outList.add(colorIntent);




        Intent colorIntent7 = new Intent();
        colorIntent7.putExtra("packageName", context.getPackageName());
        colorIntent7.setClassName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
        outList.add(colorIntent7);

        Intent colorIntent8 = new Intent();
        colorIntent8.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity");
        outList.add(colorIntent8);

        Intent colorIntent9 = new Intent();
        colorIntent9.setClassName("com.oppo.safe", "com.oppo.safe.SecureSafeMainActivity");
        outList.add(colorIntent9);

        Intent colorIntent10 = new Intent();
        colorIntent10.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
        outList.add(colorIntent10);

        return outList;

    }


    public static void openVendorPermissionScreen(Activity activity, int requestCode) throws ActivityNotFoundException {
        // The candidates are rebuilt on every call, so the package-name extras always match the
        // activity passed in.
        Intent intent = IntentResolver.findResolvableIntent(activity, buildSettingsIntents(activity));
        // When no candidate is chosen, the method returns without starting anything, and the
        // caller gets no result for requestCode.
        if (intent != null) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Asks PackageManager for activities that match the intent and accept the default category;
     * one or more matches gives true.
     */
    private static boolean isActivityResolvable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
