/*
 * Runs Google Sign-In as a singleton and reports the result to a LoginCallback stored by login.
 * init must run before login, because login uses the GoogleSignInClient without checking it, while
 * logout builds the client itself when it is missing. login always ends by starting the sign-in
 * activity with REQUEST_CODE, and it signs out a cached account first. The host activity passes
 * its results to onActivityResult, which matches that code, reads the account from the intent and
 * calls the pending callback once before clearing it.
 */
package cn.torvolix.utils.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.garnorio.utils.LogUtil;

import listener.LoginCallback;

public class GoogleLoginHelper {

    private static final String TAG = "GoogleUtils";
    /**
     * Request code shared by both startActivityForResult calls and the check in onActivityResult;
     * results with any other code are ignored there.
     */
    private static final int REQUEST_CODE = 14;
    private static volatile GoogleLoginHelper instance = null;

    private LoginCallback callback;

    private GoogleLoginHelper() {
    }

    public static GoogleLoginHelper getInstance() {
        if (instance == null) {
            synchronized (GoogleLoginHelper.class) {
                if (instance == null) {
                    instance = new GoogleLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init or logout builds it.
     */
    private GoogleSignInClient client;

    private void logAccount(GoogleSignInAccount result) {
        LogUtil.logErrorPair(TAG, "signInResult:success name:" + result.getDisplayName());
        LogUtil.logErrorPair(TAG, "signInResult:success id:" + result.getId());
        LogUtil.logErrorPair(TAG, "signInResult:success email:" + result.getEmail());
        // Only whether an id token exists is logged, not its value.
        LogUtil.logErrorPair(TAG, "signInResult:success token:" + (result.getIdToken() != null ? "***" : "null"));
    }

    public void init(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();

        client = GoogleSignIn.getClient(context, gso);

    }

    public void login(Activity activity, LoginCallback callback) {
        this.callback = callback;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);

        // When no account is cached the sign-in screen is started at once. A cached account is
        // logged and signed out first, then the sign-in screen is started.
        if (account == null) {
            Intent signInIntent = client.getSignInIntent();
            activity.startActivityForResult(signInIntent, REQUEST_CODE);
        } else {
            logAccount(account);
            // Signing out first makes the sign-in screen appear even for a cached account; the
            // screen opens once the sign-out task completes, whether or not it succeeded, since
            // the task result is not checked.
            client.signOut()
                    .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
                        }
                    });
        }
    }

    public void logout(Activity activity) {
        if (client == null) {
            // Builds the client from the activity so logout still works when init was never
            // called.
            init(activity);
        }
        client.signOut()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        LogUtil.logErrorPair(TAG, "google-logout");
                    }
                });
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // getResult throws ApiException when the intent carries a failed sign-in, which sends
            // control to the catch block.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (callback != null) {
                    // Success passes the id token and the Google account id; the callback is then
                    // cleared, so a repeated result is only logged.
                    callback.onSuccess(account.getIdToken(), account.getId());
                    callback = null;
                }
                logAccount(account);
            } catch (ApiException e) {
                LogUtil.logErrorPair(TAG, "signInResult:failed code=" + e.getStatusCode());
                LogUtil.logErrorPair(TAG, "signInResult:failed msg=" + CommonStatusCodes.getStatusCodeString(e.getStatusCode()));
                if (callback != null) {
                    // The caller gets only the numeric status code as text, while the readable
                    // name from CommonStatusCodes goes to the log.
                    callback.onError(String.valueOf(e.getStatusCode()));
                    callback = null;
                }

            }
        }
    }
}
