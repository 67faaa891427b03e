package cn.torvolix.activity;

import android.app.Activity;

import cn.torvolix.utils.user.UserManager;

import listeners.ResultListener;

/**
 * First step of opening the floating translation: the floating ball needs uses of type 4.
 */
public class OpenFloatingActivity {

    public static final int TYPE_FLOATING = 4;

    /**
     * Calls onRequest when uses are left (or the user is VIP); otherwise the "get more uses"
     * dialog shows and the chain stops.
     */
    public static void launch(Activity activity, ResultListener listener) {
        if (UserManager.getInstance().checkTranslateTimes(activity, TYPE_FLOATING, true)) {
            listener.onRequest(TYPE_FLOATING);
        }
    }
}
