package cn.torvolix.network.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import cn.torvolix.AppTest;
import cn.torvolix.R;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.api.UserInfoApi;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.user.UserManager;
import request.UserLoginRequest;

public class NetworkRequestTest extends AppTest {
    /**
     * Same value that AppTest.setDeviceId stores as the Android id, used here as the device
     * login's token.
     */
    static final String DEVICE = "a1b2c3d4e5f60718";

    /** What reached a request's callback. */
    static class Reply<T> extends SimpleCallback<T> {
        /**
         * Each stays null until its callback runs, and a later call would replace it.
         */
        EntityResponseBean<T> success, error;
        /**
         * Set by onComplete, which send polls as its signal to stop waiting.
         */
        boolean complete;

        @Override
        public void onSuccess(EntityResponseBean<T> bean) {
            success = bean;
        }

        @Override
        public void onError(EntityResponseBean<T> bean) {
            error = bean;
        }

        @Override
        public void onComplete(EntityResponseBean<T> bean) {
            complete = true;
        }
    }

    /**
     * Blocks the test while running the main looper until onComplete; waitFor fails the test after
     * a minute if it never comes.
     */
    static <T> Reply<T> send(NetworkRequest<T> request) {
        Reply<T> reply = new Reply<>();
        request.setCallback(reply);
        request.execute();
        waitFor(request.getPath(), () -> reply.complete);
        return reply;
    }

    @Before
    public void loggedOut() {
        // The UserManager singleton keeps its user in memory from test to test.
        UserManager.getInstance().getUser().clear();
    }

    @Test
    public void signedRequestsGetTheServersEnvelope() {
        // The silent device login is signed without a token; the user info after it with one.
        UserManager.getInstance().fetchUserInfo(DEVICE);
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        String token = UserManager.getInstance().getUserToken();
        AtomicReference<UserLoginBean> loaded = new AtomicReference<>();
        // The parsed user is handed to the consumer, and the reference stays empty until then.
        UserInfoApi.fetchUserInfo(loaded::set);
        waitFor("user info", () -> loaded.get() != null);
        assertEquals(token, loaded.get().userToken);
        assertEquals(3, loaded.get().textTranslateTimes);
        assertFalse(loaded.get().displayName.isEmpty());
    }

    @Test
    public void notLoggedInAndExpiredLoginCodes() {
        Reply<UserLoginBean> none = send(new UserInfoApi.UserInfoRequest());
        assertNull(none.success);
        // 200001 is the not-logged-in code, which reaches onError together with the server's
        // message.
        assertEquals(200001, none.error.code);
        assertEquals("用户未登录，请重新登录！", none.error.msg);

        UserManager.getInstance().fetchUserInfo(DEVICE);
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // The same device logs in again elsewhere, which retires the token saved here.
        UserLoginRequest again = new UserLoginRequest();
        again.setToken(DEVICE);
        // 100000 is the envelope's success code; this login is never saved in UserManager, which
        // keeps the older token.
        assertEquals(100000, send(again).success.code);
        Reply<UserLoginBean> expired = send(new UserInfoApi.UserInfoRequest());
        // 200005 marks the expired token; besides onError, it raises the login-expired toast read
        // below.
        assertEquals(200005, expired.error.code);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("登录失效，请重新登录！", toast.getText().toString());
    }

    @Test
    public void unreadableRepliesAndFailedCallsReachOnError() {
        // The language list where a user is expected.
        UserInfoApi.UserInfoRequest wrongShape = new UserInfoApi.UserInfoRequest();
        // Pointed at the language list path, the reply cannot be read as a user, and -2 is the
        // code for such an unreadable reply.
        wrongShape.setCacheSuffix("language/list");
        Reply<UserLoginBean> unread = send(wrongShape);
        assertNull(unread.success);
        assertEquals(-2, unread.error.code);

        UserInfoApi.UserInfoRequest noSuchPath = new UserInfoApi.UserInfoRequest();
        noSuchPath.setCacheSuffix("user/none");
        Reply<UserLoginBean> failed = send(noSuchPath);
        assertEquals(-1, failed.error.code);
        assertEquals("网络请求错误", failed.error.msg);
    }
}
