package cn.torvolix.utils;

import android.app.Activity;

/**
 * Readies a page that sells VIP: connects the store's billing client, as the VIP center does, so
 * the page can start a purchase.
 */
public class VipCenterHelper {

    private static volatile VipCenterHelper instance;

    public static VipCenterHelper getInstance() {
        if (instance == null) {
            synchronized (VipCenterHelper.class) {
                if (instance == null) {
                    instance = new VipCenterHelper();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        GooglePayManager.getInstance().init(activity);
    }
}
