package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.utils.user.GoogleLoginHelper;
import cn.torvolix.utils.user.UserManager;
import listener.LoginCallback;

public class AccountTest extends AppTest {

    /** J13, J14: the device user, a Google sign-in shown on Me, and logout back to the device user. */
    @Test
    public void googleSignInShowsOnMeAndLogoutReturnsToTheDeviceUser() throws Exception {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        String deviceUser = UserManager.getInstance().getUser().userId;
        home.findViewById(R.id.actionbar_title_layout_left_icon).performClick();
        BaseActivity me = openNext(home, BaseActivity.class);
        // The device user has no sign-in of its own: Me offers one.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_to_sign_in).getVisibility());
        me.findViewById(R.id.tv_to_sign_in).performClick();
        BaseActivity login = openNext(me, BaseActivity.class);
        login.findViewById(R.id.google_login).performClick();
        // The agreement is not ticked yet: agreeing in the notice goes on to Google Sign-In.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        assertNotNull(shadowOf(login).getNextStartedActivityForResult());
        // Google's sign-in service can't be reached here: its answer, an id token, is handed on as the SDK would.
        Field field = GoogleLoginHelper.class.getDeclaredField("callback");
        field.setAccessible(true);
        String claims = "{\"sub\":\"g-42\",\"name\":\"Ann\"}";
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        ((LoginCallback) field.get(GoogleLoginHelper.getInstance())).onSuccess(idToken, "g-42");
        waitFor("Google login", login::isFinishing);
        assertEquals(2, UserManager.getInstance().getLoginType());
        TextView name = me.findViewById(R.id.tv_user_name);
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_user_has_login).getVisibility());
        assertNotEquals(deviceUser, UserManager.getInstance().getUser().userId);
        assertEquals("Ann " + UserManager.getInstance().getUser().userId, name.getText().toString());

        me.findViewById(R.id.tv_to_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_to_sign_in).getVisibility());
        idleFor(1000);
        waitFor("device login again", () -> deviceUser.equals(UserManager.getInstance().getUser().userId));
    }
}
