/*
 * Registers the app as a UserManager listener in onInitFinished and funnels login requests through
 * doLogin, which either reports success at once or holds the caller's callback until UserManager
 * answers through onLoginResult. Only one callback is held at a time, so a second request before
 * the answer replaces the first. The delay flag from the latest request decides whether a success
 * reaches the callback after 500 ms or at once.
 */
package cn.torvolix.application;

import android.os.Handler;

import cn.torvolix.R;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ToastUtils;

import listener.UserManagerListener;

/**
 * 继承基础应用，处理关于用户相关问题和业务逻辑
 */
public class UserApplication extends PermissionApplication implements UserManagerListener {

    private UserManagerListener pendingCallback = null;

    private Boolean isDelayed = false;

    private Handler handler = new Handler();

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        UserManager.getInstance().addItem(this);
    }

    @Override
    public void onLoginResult(int resultCode) {
        // Code 1 with a logged-in user hands 1 to the held callback on the handler; with code 1
        // but no logged-in user nothing is delivered and the callback stays held.
        if (1 == resultCode) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (pendingCallback != null) {
                    HandlerUtils.postRunnableDelayed(handler, new Runnable() {
                        @Override
                        public void run() {
                            // The field is read again inside the runnable because a new request
                            // can replace it during the wait; an exception from the callback is
                            // printed and the slot is cleared either way.
                            try {
                                if (pendingCallback != null) {
                                    pendingCallback.onLoginResult(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pendingCallback = null;
                        }
                    }, isDelayed ? 500L : 0L);
                }
            }
        } else {
            try {
                if (pendingCallback != null) {
                    pendingCallback.onLoginResult(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any code other than 1 delivers 0 at once, and every such code except 3 also shows
            // the login-cancelled toast.
            if (3 != resultCode) {
                ToastUtils.getInstance().showLongRes(R.string.toast_login_cancel);
            }
            pendingCallback = null;
        }
    }

    /**
     * 进行一次登录
     *
     * @param callback
     */
    public void login(UserManagerListener callback) {
        loginWithFlag(callback, false);
    }

    /**
     * 进行一次登录
     *
     * @param callback
     * @param isDelayed
     */
    public void loginWithFlag(UserManagerListener callback, Boolean isDelayed) {
        loginWithSource(callback, isDelayed, "");
    }

    /**
     * 进行一次登录
     *
     * @param callback
     * @param isDelayed
     * @param source
     */
    public void loginWithSource(UserManagerListener callback, Boolean isDelayed, String source) {
        doLogin(callback, isDelayed, source, true);
    }

    /**
     * 进行一次登录
     *
     * @param callback
     * @param isDelayed
     * @param source
     * @param checkPending
     */
    public void doLogin(UserManagerListener callback, Boolean isDelayed, String source, Boolean checkPending) {
        // With checkPending false, or when checkLogin returns true, the callback gets 1 at once
        // and is not stored. login(cb) arrives here as doLogin(cb, false, "", true).
        this.isDelayed = isDelayed;
        if (checkPending && !UserManager.getInstance().checkLogin(source, isDelayed)) {
            this.pendingCallback = callback;
        } else {
            callback.onLoginResult(1);
        }
    }
}
