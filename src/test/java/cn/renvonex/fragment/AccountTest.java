/*
 * Drives the Me and login screens from home after the device login. Google sign-in results are fed
 * back as the sign-in activity's result intents, and logout is checked to restore the device user.
 * Facebook's button must hand off to its SDK. Sign-ins already kept on the device must still lead
 * to a login.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.utils.user.UserManager;

public class AccountTest extends AppTest {

    /** The device user, a Google sign-in shown on Me, and logout back to the device user. */
    @Test
    public void googleSignInShowsOnMeAndLogoutReturnsToTheDeviceUser() throws Exception {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // The device user's id is kept so the test can check that the Google login replaced it and
        // that logout brought the same id back.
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
        // Google's sign-in screen can't be reached here: its answers come back as it gives them.
        // A cancel leaves the device user and the login screen.
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // The canceled answer carries only a status under "googleSignInStatus" and no account.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        assertFalse(login.isFinishing());
        assertEquals(deviceUser, UserManager.getInstance().getUser().userId);
        // An account, with its id token.
        login.findViewById(R.id.google_login).performClick();
        signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        String claims = "{\"sub\":\"g-42\",\"name\":\"Ann\"}";
        // The token is three dot-joined parts, like a JWT. Its middle part is the claims JSON in
        // URL-safe base64 without padding, naming subject g-42 and name Ann.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        // The account's id matches the token's subject, g-42.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-42", idToken, null, "Ann", null, null, null, 0L, "g-42", new HashSet<>());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // The login goes through the server, so the test waits for the login screen to close.
        waitFor("Google login", login::isFinishing);
        assertEquals(2, UserManager.getInstance().getLoginType());
        TextView name = me.findViewById(R.id.tv_user_name);
        assertEquals(View.VISIBLE, me.findViewById(R.id.layout_user_has_login).getVisibility());
        assertNotEquals(deviceUser, UserManager.getInstance().getUser().userId);
        // The name label joins the account's name, a space and the new user id.
        assertEquals("Ann " + UserManager.getInstance().getUser().userId, name.getText().toString());

        me.findViewById(R.id.tv_to_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        // Time moves on in two steps: first the signed-out Me shows its sign-in link, then the
        // device login is done again.
        idleFor(500);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_to_sign_in).getVisibility());
        idleFor(1000);
        // Logout must bring back the same device user id, not a new one.
        waitFor("device login again", () -> deviceUser.equals(UserManager.getInstance().getUser().userId));
    }

    /** Facebook's login starts in its SDK; with no service here its cancel comes back and the screen stays. */
    @Test
    public void facebookSignInReachesTheSdk() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        home.findViewById(R.id.actionbar_title_layout_left_icon).performClick();
        BaseActivity me = openNext(home, BaseActivity.class);
        me.findViewById(R.id.tv_to_sign_in).performClick();
        BaseActivity login = openNext(me, BaseActivity.class);
        ((CompoundButton) login.findViewById(R.id.agreement)).setChecked(true);
        // The agreement was ticked directly, so unlike the Google case no notice is expected
        // before the SDK starts.
        login.findViewById(R.id.facebook_login).performClick();
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
    }

    /** With earlier sign-ins kept on the device, Google opens its sign-in screen again and Facebook logs in with its token. */
    @Test
    public void cachedSignInsStillLogIn() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // Stores Google account g-7, named Bo, under the default sign-in options as the kept
        // Google sign-in this test starts from.
        zbn.zbc(home).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa("g-7", "e30.e30.sig", null, "Bo", null, null, null, 0L, "g-7", new HashSet<>()));
        // Facebook's current token, for user fb-1 under the app's Facebook id, is set for the
        // whole process.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-1", null, null, null, null, null, null, null));
        home.findViewById(R.id.actionbar_title_layout_left_icon).performClick();
        BaseActivity me = openNext(home, BaseActivity.class);
        me.findViewById(R.id.tv_to_sign_in).performClick();
        BaseActivity login = openNext(me, BaseActivity.class);
        ((CompoundButton) login.findViewById(R.id.agreement)).setChecked(true);
        login.findViewById(R.id.google_login).performClick();
        // Even with the kept account, the Google tap starts a result activity; the test waits for
        // one with request code 14.
        waitFor("Google's sign-in screen", () -> shadowOf(login).peekNextStartedActivityForResult().requestCode == 14);
        login.findViewById(R.id.facebook_login).performClick();
        // The Facebook tap must finish the login with no activity result fed back, using the
        // current token alone.
        waitFor("Facebook login", login::isFinishing);
        // Clearing the process-wide token keeps this login from carrying into later tests.
        AccessToken.setCurrentAccessToken(null);
        assertEquals(1, UserManager.getInstance().getLoginType());
    }
}
