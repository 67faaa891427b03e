/*
 * Presenter for the login screen with two sign-in paths. Each path sets loginType, starts a
 * third-party login helper, and, once it has a token, sends a server login request that reports to
 * the shared loginCallback. loginCallback shows a loading message on start. On success it stores
 * the returned user with its loginType and closes the activity. On error it shows a toast, and it
 * always hides the dialog on complete. onActivityResult forwards every result to both helpers.
 */
package cn.torvolix.presenter;

import android.content.Intent;

import cn.torvolix.R;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.interfaces.ResponseCallback;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.utils.SettingsUtils;
import cn.torvolix.utils.user.FacebookLoginHelper;
import cn.torvolix.utils.user.GoogleLoginHelper;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.utils.ToastUtils;

import login.FacebookLoginRequest;
import login.GoogleLoginRequest;

import listener.LoginCallback;

import views.LoginView;

public class LoginPresenter extends ActivityPresenter<LoginView> {

    /**
     * Set to 1 for the Facebook path and 2 for the Google path. It is read when the server
     * answers, so it reflects the most recent login call.
     */
    private int loginType;

    public void loginWithPlatform() {
        loginType = 1;
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onSuccess(String token, String type) {
                FacebookLoginRequest request = new FacebookLoginRequest();
                request.setToken(token);
                request.setDeviceId(SettingsUtils.getAndroidId());
                // loginCallback is a field initializer, so it already exists whenever these login
                // methods run.
                request.setCallback(loginCallback);
                request.execute();
            }

            @Override
            public void onError(String errorMsg) {
                String loginFail = getString(R.string.toast_login_fail);
                ToastUtils.getInstance().showLong(loginFail + ":" + errorMsg);
            }

            @Override
            public void onCancel() {
                ToastUtils.getInstance().showShortRes(R.string.toast_login_cancel);
            }
        };
        FacebookLoginHelper.getInstance().login(activity, callback);
    }

    public void loginWithOneKey() {
        loginType = 2;
        // The Google helper is initialized with this activity before every login attempt.
        GoogleLoginHelper.getInstance().init(activity);
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onSuccess(String token, String type) {
                GoogleLoginRequest request = new GoogleLoginRequest();
                request.setIdToken(token);
                // The callback's second argument is sent as the user id. The Facebook path above
                // ignores it.
                request.setUserId(type);
                request.setDeviceId(SettingsUtils.getAndroidId());
                request.setCallback(loginCallback);
                request.execute();
            }

            @Override
            public void onError(String errorMsg) {
                String loginFail = getString(R.string.toast_login_fail);
                ToastUtils.getInstance().showLong(loginFail + ":" + errorMsg);
            }

            @Override
            public void onCancel() {
                ToastUtils.getInstance().showShortRes(R.string.toast_login_cancel);
            }
        };
        GoogleLoginHelper.getInstance().login(activity, callback);
    }

    /**
     * One instance serves both request types, so the success branch tells them apart only through
     * loginType. The overrides call super, which keeps SimpleCallback's startTime set.
     */
    public ResponseCallback loginCallback = new SimpleCallback<UserLoginBean>() {
        @Override
        public void onSuccess(EntityResponseBean<UserLoginBean> bean) {
            super.onSuccess(bean);
            // When data is null, no toast or user update happens and the activity stays open;
            // onComplete still hides the dialog.
            if (bean.data != null) {
                ToastUtils.getInstance().showShort(getString(R.string.toast_login_success));
                UserLoginBean userBean = bean.data;
                userBean.loginType = loginType;//设置登录方式
                // The user is stored before finish, so the login state is set by the time the
                // screen closes.
                UserManager.getInstance().onLogin(userBean);
                activity.finish();
            }
        }

        @Override
        public void onComplete(EntityResponseBean<UserLoginBean> bean) {
            super.onComplete(bean);
            hideWaitDialog();
        }

        @Override
        public void onStart() {
            super.onStart();
            showMessage(R.string.dlg_loading_login);
        }

        @Override
        public void onError(final EntityResponseBean<UserLoginBean> bean) {
            super.onError(bean);
            String msg = "";
            // A null bean leaves msg empty, so the toast reads as the failure text followed by ":"
            // only.
            if (bean != null) {
                msg = bean.msg;
            }
            String loginFail = getString(R.string.toast_login_fail);
            ToastUtils.getInstance().showLong(loginFail + ":" + msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers receive every result. The Google helper is not given resultCode.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLoginHelper.getInstance().onActivityResult(requestCode, data);
    }
}
