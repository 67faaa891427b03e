package overlaypermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Picks, of several settings screens, the first that exists on this device.
 */
public class IntentResolver {

    /**
     * Whether the vendor's permission editor screen exists on this device.
     */
    public static boolean hasResolvableIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return isResolvable(context, intent);
    }

    /**
     * The first intent in list order that an activity answers, or null.
     */
    public static Intent findResolvableIntent(Context context, List<Intent> intents) {
        for (Intent intent : intents) {
            if (isResolvable(context, intent)) {
                return intent;
            }
        }
        return null;
    }

    private static boolean isResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
