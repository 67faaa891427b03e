/*
 * Opens the VIP screen from home after the device login and taps buy. The server must get an
 * order/check request. The purchase must still end with the "No network connection" toast, a user
 * who is not VIP and no unchecked orders kept by GooglePayManager.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.utils.GooglePayManager;
import cn.torvolix.utils.user.UserManager;

public class BuyVipTest extends AppTest {

    /** The server makes the order, but Play Billing has no store here: the purchase ends unpaid. */
    @Test
    public void buyingEndsUnpaid() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        home.findViewById(R.id.layout_be_vip_now).performClick();
        BaseActivity vip = openNext(home, BaseActivity.class);
        // The request count before the tap lets the sublist below look only at requests the tap
        // caused.
        int before = ApiServer.REQUESTS.size();
        vip.findViewById(R.id.tv_to_buy).performClick();
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        // The toast's text view is found by the resources library's toast_text id, not the app's.
        assertEquals("No network connection", ((TextView) ShadowToast.getLatestToast().getView().findViewById(resources.R.id.toast_text)).getText().toString());
        assertTrue(ApiServer.REQUESTS.subList(before, ApiServer.REQUESTS.size()).stream().anyMatch(r -> "order/check".equals(r.get("path"))));
        assertFalse(UserManager.getInstance().isVip());
        assertTrue(GooglePayManager.getInstance().getUncheckOrders().isEmpty());
    }
}
