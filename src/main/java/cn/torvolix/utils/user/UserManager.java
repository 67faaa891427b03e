/*
 * Keeps the signed-in user as one UserLoginBean for the whole app and restores it from
 * SharedPreferences when the singleton is built. Login, quota changes and server updates all go
 * through saveUser, which merges into that bean, writes it back as JSON and asks UserObserverHub
 * to notify observers. Translation quota has two levels: each feature type has its own counter,
 * and remainingTranslateTimes is a shared pool. VIP users skip both the check and the consumption.
 * logout clears the bean and the stored JSON, signs out of the provider that was used and informs
 * registered listeners.
 */
package cn.torvolix.utils.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.helper.DialogManager;

import com.garnorio.helper.KeyedObjectRegistry;
import com.garnorio.utils.ToastUtils;

import request.UserLoginRequest;
import listener.UserManagerListener;
import navigation.Navigator;
import json.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the one in-memory user and mirrors it to SharedPreferences under LOGIN_KEY. Listeners get
 * onLoginResult type 1 after login and type 3 after logout.
 */
public class UserManager extends KeyedObjectRegistry<UserManagerListener> implements UserManagerListener {

    private static volatile UserManager instance = null;
    private static String PREFS_NAME = "UserManager";
    private static String LOGIN_KEY = "user_login";
    private Application app = null;
    private SharedPreferences prefs = null;
    /**
     * Created at construction so callers can read its fields before any login; init and saveUser
     * merge into it in place instead of replacing it.
     */
    private UserLoginBean userLogin = new UserLoginBean();


    /**
     * BoxApplication.instance must already be set when getInstance is first called, because init
     * reads preferences through it.
     */
    private UserManager() {
        init(BoxApplication.instance);
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断用户vip是否有效，过期时将vip状态重置
     */
    public static boolean isVipActive(UserLoginBean userLogin) {
        boolean isVip = false;
        // Only isVip == 2 can count as active. When the current time is past vipEndTime, the
        // passed bean is set to 1 in memory only and nothing is saved. Example: isVip 2 with
        // vipEndTime an hour ago returns false and leaves isVip at 1.
        if (2 == userLogin.isVip) {
            if (System.currentTimeMillis() > userLogin.vipEndTime) {
                userLogin.isVip = 1;
            } else {
                isVip = true;
            }
        }
        return isVip;
    }

    private void init(Application app) {
        this.app = app;
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // 如果存在数据
        if (!TextUtils.isEmpty(prefs.getString(LOGIN_KEY, ""))) {
            // Malformed JSON is printed and ignored, which leaves userLogin as it was constructed.
            try {
                JSONObject userJsonObject = new JSONObject(prefs.getString(LOGIN_KEY, ""));
                UserLoginBean curUserLogin = new UserLoginBean(userJsonObject);
                userLogin.update(curUserLogin);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否允许用户操作，执行需要登陆的操作。如果没有登陆的话就提示先登陆
     */
    public boolean checkLogin(String info, Boolean elegantly) {

        // When the user is not logged in, an empty info falls back to the string resource; the
        // toast and the login screen both use the application context.
        if (!isLoggedIn()) {
            if (TextUtils.isEmpty(info)) {
                info = app.getString(R.string.toast_not_login_2_action);
            }
            ToastUtils.getInstance().showLong(info);
            Navigator.openLogin(app);
            return false;
        }
        return true;
    }

    /**
     * 清空本地保存的用户数据
     */
    public void clearLocalData() {
        // Clears every key in this preferences file, not only LOGIN_KEY; userLogin in memory is
        // left unchanged.
        prefs.edit()
                .clear()
                .apply();
    }

    /**
     * 消耗翻译次数
     */
    public void consumeTranslateTimes(int type) {
        // 如果是vip，直接返回
        if (isVip()) {
            return;
        }

        // Each type spends its own counter first. Once that counter is below zero, each further
        // use also takes one from the shared pool. Example: for type 1, textTranslateTimes 0 and
        // remainingTranslateTimes 5 become -1 and 4. An unknown type changes nothing but is still
        // saved.
        switch (type) {
            case 1:
                userLogin.textTranslateTimes--;
                if (userLogin.textTranslateTimes < 0) {
                    userLogin.remainingTranslateTimes--;
                }
                break;
            case 3:
                userLogin.photoTranslateTimes--;
                if (userLogin.photoTranslateTimes < 0) {
                    userLogin.remainingTranslateTimes--;
                }
                break;
            case 2:
                userLogin.pictureTranslateTimes--;
                if (userLogin.pictureTranslateTimes < 0) {
                    userLogin.remainingTranslateTimes--;
                }
                break;
            case 4:
                userLogin.ballTranslateTimes--;
                if (userLogin.ballTranslateTimes < 0) {
                    userLogin.remainingTranslateTimes--;
                }
                break;
        }
        // 数据保存
        saveUser(userLogin);
    }

    public int getLoginType() {
        return userLogin.loginType;
    }


    /**
     * 通知所有的用户登录观察者
     */
    @Override
    public void onLoginResult(final int type) {
        // Goes over every listener in items, not only those under one key.
        forEachSafe(items, new Callback2<UserManagerListener>() {
            @Override
            public void accept(UserManagerListener listener) {
                listener.onLoginResult(type);
            }
        });
    }

    /**
     * 获得用户登录token
     */
    public String getUserToken() {
        return userLogin.userToken;
    }

    /**
     * 根据翻译的类型返回响应的剩余次数
     */
    public int getRemainingTimes(int dataId) {
        int remainingTimes = 0;
        switch (dataId) {
            case 1:
                remainingTimes = userLogin.textTranslateTimes;
                break;
            case 3:
                remainingTimes = userLogin.photoTranslateTimes;
                break;
            case 2:
                remainingTimes = userLogin.pictureTranslateTimes;
                break;
            case 4:
                remainingTimes = userLogin.ballTranslateTimes;
                break;
        }

        // The shared pool is added to the per-type counter, and an unknown dataId gives the pool
        // alone. Example: dataId 2 with pictureTranslateTimes 2 and remainingTranslateTimes 5
        // gives 7.
        remainingTimes += userLogin.remainingTranslateTimes;
        return remainingTimes;
    }

    public String getHeadIcon() {
        return userLogin.headIcon;
    }

    public UserLoginBean getUser() {
        if (userLogin == null) {
            userLogin = new UserLoginBean();
        }
        return userLogin;
    }

    public String getDisplayName() {
        return userLogin.displayName;
    }

    /**
     * 检查用户的使用次数
     *
     * @param notifyOnLimit 超限时是否提示
     * @return 是否还有可用次数
     */
    public boolean checkTranslateTimes(Context context, int dataId, boolean notifyOnLimit) {
        // 次数限制
        boolean enable = true;
        // 如果不是vip的话，判断剩余次数是否大于0
        if (!isVip()) {
            // VIP users always pass; other users need a combined count above zero.
            enable = getRemainingTimes(dataId) > 0;
        }

        if (!enable && notifyOnLimit) {
            // Without a context the method still returns false but shows no dialog.
            if (context != null) {
                DialogManager.getInstance().showInfoDialog(context);
            }
        }
        return enable;
    }

    /**
     * 是否登陆了
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userLogin.userToken);
    }

    /**
     * 是否有登陆方式
     */
    public boolean hasLoginType() {
        // A loginType of 0 counts as no login method, even when a token is present.
        return isLoggedIn() && userLogin.loginType != 0;
    }

    /**
     * 是否是vip
     */
    public boolean isVip() {
        // isVipActive may set isVip to 1 on the held bean, so an expired VIP also stays non-VIP on
        // later calls.
        return isVipActive(getUser());
    }


    /**
     * 登陆回调
     */
    public void onLogin(UserLoginBean loginBean) {
        // 登陆成功后保存用户登陆数据
        saveUser(loginBean);
        // 通知界面调整
        onLoginResult(1);
    }

    /**
     * 添加剩余使用次数
     */
    public void addRemainingTimes(int userTranslateTimes) {
        // Adds only to the shared pool, which every feature type draws on once its own counter is
        // spent.
        userLogin.remainingTranslateTimes += userTranslateTimes;
        // 重新保存数据
        saveUser(userLogin);
    }

    /**
     * 获得用户信息
     */
    public void fetchUserInfo(String token) {
        // Nothing is requested without a token or while a user token is already held, so an
        // existing login is not replaced by this fetch.
        if (TextUtils.isEmpty(token)) return;
        if (isLoggedIn())
            return;
        final UserLoginRequest request = new UserLoginRequest();
        request.setToken(token);
        request.setCallback(new SimpleCallback<UserLoginBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserLoginBean> response) {
                super.onSuccess(response);
                if (response != null && response.data != null) {
                    // A successful response with data goes through onLogin, which saves the user
                    // and notifies listeners; errors are left to SimpleCallback.
                    onLogin(response.data);
                }
            }

            @Override
            public void onError(EntityResponseBean<UserLoginBean> response) {
                super.onError(response);
            }
        });
        request.execute();
    }

    /**
     * 登出操作
     */
    public void logout(final Activity activity) {
        // 通知用户退出
        BoxApplication.instance.runOnMainThreadDelayed(new Runnable() {
            // Runs on the main thread after a 500 ms delay. loginType is read before the bean is
            // cleared so the provider sign-out uses the logged-in value, and LOGIN_KEY is set to
            // an empty string so init finds no stored user on the next start.
            @Override
            public void run() {
                // 登陆类型
                int loginType = getUserLogin(UserManager.this).loginType;
                // 清空用户信息
                getUserLogin(UserManager.this).clear();
                // 退出用户登陆缓存数据信息
                getPrefs(UserManager.this)
                        .edit()
                        .putString(getLoginKey(), "")
                        .apply();
                // facebook退出操作
                if (loginType == 1) {
                    // Type 1 signs out of Facebook and type 2 out of Google; any other type only
                    // clears local data.
                    FacebookLoginHelper.getInstance().loginWithToken();
                } else if (loginType == 2) {
                    GoogleLoginHelper.getInstance().logout(activity);
                }
                // 所有注册的观察者
                onLoginResult(3);
            }
        }, 500L);
    }


    /**
     * 保存用户登录信息
     *
     * @param userLoginBean 用户登录信息
     */
    public void saveUser(UserLoginBean userLoginBean) {
        // 更新用户信息到临时变量中
        userLogin.update(userLoginBean);
        // 保存用户指定
        prefs.edit()
                .putString(LOGIN_KEY,
                        JsonConverter.getInstance().toJson(userLogin, UserLoginBean.class))
                .apply();
        // 通知当前屏幕的用户信息数据需要更新
        UserObserverHub.getInstance().notifyUserChanged(userLogin);
    }


    /**
     * 更新用户翻译次数
     */
    public void updateTranslateTimes(TextTranslateBean textTranslateBean) {
        // A null bean changes nothing. Otherwise all five counters are replaced with the given
        // values and saved through saveUser.
        if (textTranslateBean == null) {
            return;
        }
        userLogin.textTranslateTimes = textTranslateBean.textTranslateTimes;
        userLogin.photoTranslateTimes = textTranslateBean.photoTranslateTimes;
        userLogin.pictureTranslateTimes = textTranslateBean.pictureTranslateTimes;
        userLogin.ballTranslateTimes = textTranslateBean.ballTranslateTimes;
        userLogin.remainingTranslateTimes = textTranslateBean.remainingTranslateTimes;
        saveUser(userLogin);
    }

    /**
     * This accessor and the two below are what the Runnable in logout uses to reach the manager's
     * key, preferences and user.
     */
    public static String getLoginKey() {
        return LOGIN_KEY;
    }

    public static SharedPreferences getPrefs(UserManager userManager) {
        return userManager.prefs;
    }

    public static UserLoginBean getUserLogin(UserManager userManager) {
        return userManager.userLogin;
    }
}
