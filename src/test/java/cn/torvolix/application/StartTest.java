package cn.torvolix.application;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import apiserver.ApiServer;
import cn.torvolix.AppTest;
import cn.torvolix.utils.GooglePayManager;
import cn.torvolix.utils.user.UserManager;
import config.AppConfig;

public class StartTest extends AppTest {

    /**
     * Returns the first recorded request at path whose field equals value, or null if there is
     * none; the list is read under its own lock because server threads add to it while the test
     * scans.
     */
    private static Map<String, String> sent(String path, String field, String value) {
        synchronized (ApiServer.REQUESTS) {
            for (Map<String, String> request : ApiServer.REQUESTS) {
                if (path.equals(request.get("path")) && value.equals(request.get(field))) return request;
            }
        }
        return null;
    }

    /** An order the server has not confirmed is sent again at start, and stays stored while unpaid. */
    @Test
    public void storedOrderIsSentAgainAtStart() {
        // Seeds the stored list of unconfirmed orders before start; commit writes it before the
        // Application's start work can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("GooglePayUtils", 0).edit().putString("key_uncheck_order_list",
                "[{\"productId\":\"1001\",\"obfuscatedAccountId\":\"TV1\",\"purchaseToken\":\"pending-42\",\"packageName\":\"cn.torvolix\"}]").commit();
        startToHome();
        waitFor("the order sent again", () -> sent("order/verify", "purchase_token", "pending-42") != null);
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // After the verify request the order is still first in the stored list.
        assertEquals("pending-42", GooglePayManager.getInstance().getUncheckOrders().get(0).purchaseToken);
    }

    /** With no install referrer here the default channel is kept and sent with the requests. */
    @Test
    public void defaultChannelIsSentWithoutReferrer() {
        startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // An empty saved source means no referrer was stored, and the device login header then
        // carries the default channel.
        assertEquals("", AppConfig.getInstance().getSavedSource());
        assertEquals("google_play", sent("user/login/device", "device_id", "a1b2c3d4e5f60718").get("client-channel-name"));
    }
}
