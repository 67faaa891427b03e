/*
 * Wraps the Facebook SDK login as a singleton that reports one outcome for each login call. The
 * private constructor builds a CallbackManager and registers a single LoginManager callback, so
 * every later result passes through it. login stores the caller's LoginCallback, and the
 * registered callback calls it once on success, cancel or error and then drops it. The host
 * activity must pass its results to onActivityResult, because callbackManager.onActivityResult is
 * what delivers those outcomes.
 */
package cn.torvolix.utils.user;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.LogUtil;

import listener.LoginCallback;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLoginHelper extends BaseUtils {

    private static volatile FacebookLoginHelper instance = null;

    private CallbackManager callbackManager;

    /**
     * Pending caller for the current login, or null when none is waiting; a result that arrives
     * with no caller is only logged.
     */
    private LoginCallback callback;

    private FacebookLoginHelper() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogUtil.logError("hhhhh-22onSuccess- AccessToken = "
                        + (loginResult.getAccessToken().getToken() != null ? "***" : "null"));
                if (callback != null) {
                    // Facebook success passes the access token string and an empty second
                    // argument, both here and in the cached-token path of login.
                    callback.onSuccess(loginResult.getAccessToken().getToken(),"");
                    // Cleared after one delivery so a later result cannot reach the caller of an
                    // earlier login.
                    callback = null;
                }
            }

            @Override
            public void onCancel() {
                LogUtil.logError("hhhhh-22onCancel");
                if (callback != null) {
                    callback.onCancel();
                    callback = null;
                }
            }

            @Override
            public void onError(FacebookException error) {
                //There was an error during the authentication process.
                LogUtil.logError("hhhhh-22onError = " + error.toString());
                if (callback != null) {
                    callback.onError(error.toString());
                    callback = null;
                }
            }
        });
    }

    public static FacebookLoginHelper getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginHelper.class) {
                if (instance == null) {
                    instance = new FacebookLoginHelper();
                }
            }
        }
        return instance;
    }

    public void login(final Activity activity, LoginCallback callback) {

        this.callback = callback;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A cached token that has not expired counts as logged in and skips the login screen
        // entirely.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        LogUtil.logError("hhhhh-isLoggedIn = " + isLoggedIn);

        if (!isLoggedIn) {
            final Collection<String> PERMISSIONS = Arrays.asList("public_profile");
            LoginManager.getInstance().logInWithReadPermissions(activity, PERMISSIONS);
        } else {
            // The field is reset because no SDK result will follow this path; the parameter, which
            // shadows the field, still holds the caller for the immediate report.
            this.callback = null;
            if (callback != null) {
                callback.onSuccess(accessToken.getToken(), "");
            }
        }
    }



    /**
     * Signs out of the Facebook LoginManager; UserManager.logout calls this for login type 1.
     */
    public void loginWithToken() {
        LoginManager.getInstance().logOut();
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
