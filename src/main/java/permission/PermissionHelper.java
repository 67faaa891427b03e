/*
 * Packs the permissions, a request type and the listener's binder into the extras that
 * PermissionActivity hands to its presenter, then starts that activity. request always uses type
 * 0.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.torvolix.OnPermissionsListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens PermissionActivity, which runs PermissionPresenter and answers over the listener's
 * binder.
 */
public class PermissionHelper {

    public static void request(Context context, String[] permissions, OnPermissionsListener listener) {
        requestWithCode(context, permissions, 0, listener);
    }

    /**
     * type 10 (PermissionPresenter.TYPE_SCREEN_CAPTURE) asks for the screen capture instead of
     * the permissions.
     */
    public static void requestWithCode(Context context, String[] permissions, int type, OnPermissionsListener listener) {
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("permission_array", new ArrayList<>(Arrays.asList(permissions)));
        arguments.putInt("type", type);
        // The binder travels in the bundle so the started activity can call the listener back.
        arguments.putBinder("binder", listener.asBinder());
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtras(arguments);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
