package cn.torvolix.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.service.ScreenShotService;
import cn.torvolix.InitActivity;
import cn.torvolix.MainActivity;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.bean.pay.PayResultBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.network.api.MemberBuyApi;
import cn.torvolix.network.api.UserInfoApi;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.AppStartupUtils;
import cn.torvolix.utils.GooglePayManager;
import cn.torvolix.utils.InstallReferrerHelper;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.SettingsUtils;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.application.AppContextProvider;
import com.garnorio.helper.LifecycleDispatcher;
import com.garnorio.utils.ActivityTracker;
import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.ChannelUtils;
import com.garnorio.utils.DeviceInfo;
import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.LogUtil;
import com.garnorio.utils.MapUtils;

import config.AppConfig;

import listener.PayCallback;

import request.LanguageRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Application root for this app. Tracks which activity is in front, the activities still alive,
 * and foreground/background changes, and starts the network and startup work once the guide has
 * been seen.
 */
public class BoxApplication
        extends AdApplication
        implements AppContextProvider {

    private static final String TAG = BoxApplication.class.getSimpleName();

    public static BoxApplication instance = null;

    public static boolean ready = true;

    /**
     * 当前已打开的Activity列表，</br>
     * 栈顶为当前最新Activity
     */
    public List<Activity> activityStack = new ArrayList<>();
    /**
     * 当前的activtiy
     */
    public Activity currentActivity = null;

    /**
     * 帐号类型
     */
    private int accountType;

    /**
     * 渠道
     */
    private String channelName;

    /**
     * Needs instance, which onCreate sets; calling this earlier throws NullPointerException. Most
     * values are URL-encoded; the channel and language tag are put in unchanged.
     */
    public static Map<String, String> getRequestHeaders() {
        Map<String, String> map = MapUtils.newHashMap();
        map.put("os-version", DeviceInfo.urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
        map.put("app-version", DeviceInfo.urlEncode("1.0"));
        map.put("model-name", DeviceInfo.urlEncode(Build.MODEL));
        map.put("client-channel-name", instance.getChannel());
        map.put("mac-code", DeviceInfo.urlEncode(DeviceInfo.getInstance().getMacAddress()));
        map.put("device-no", DeviceInfo.urlEncode(DeviceInfo.getInstance().getDeviceModel()));
        map.put("device-imei", DeviceInfo.urlEncode(DeviceInfo.getInstance().getDeviceId()));
        map.put("device-imsi", DeviceInfo.urlEncode(DeviceInfo.getInstance().getSubscriberId()));
        map.put("client-platform", "1");

        map.put("language_code", LanguageUtils.getInstance().getLanguageTag());

        return map;
    }

    /**
     * Falls back to the default channel while channelName is null or empty. The install-referrer
     * callback in onCreate may fill it in later.
     */
    public String getChannel() {
        if (TextUtils.isEmpty(channelName)) {
            return ChannelUtils.getInstance().getDefaultChannel();
        }
        return channelName;
    }

    /**
     * Returns "" when no activity is resumed or the resumed one is not a BaseActivity.
     */
    public String getPageName() {
        String pageName = "";
        if (currentActivity instanceof BaseActivity) {
            pageName = ((BaseActivity) currentActivity).getFragmentClass();
        }
        return pageName;
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();

        // Activities created or started before this registration are not in activityStack or
        // startedCount.
        ActivityTracker instance = ActivityTracker.getInstance();
        instance.register(this);
        registerActivityLifecycleCallbacks(this);
        Log.i("Application", "runMainProcessNewThread ");
    }

    /**
     * Maps accountType 1→2, 2 and 3→3, and 4→1; any other value, including the initial 0, maps to
     * 0.
     */
    public int getMappedAccountType() {
        int mappedType = 0;
        switch (accountType) {
            case 1:
                mappedType = 2;
                break;

            case 2:
            case 3:
                mappedType = 3;
                break;

            case 4:
                mappedType = 1;
                break;

            default:
                mappedType = 0;
        }
        return mappedType;
    }

    private static final String debugFlagKey = "debug_flag";
    private static final String guideShownKey = "is_guide_2";

    public SharedPreferences preferences = null;

    private boolean screenShotEnabled;

    public void onLaunchComplete() {
    }

    public Handler mainHandler = new Handler();

    public boolean initialized = false;//是否初始化完毕

    public int getAccountType() {
        return accountType;
    }

    /**
     * 是否显示引导页
     */
    public boolean isGuideShown() {
        // The key is the literal "3", not guideShownKey. It must stay the same as the key in
        // toggleGuideShown.
        return preferences.getBoolean(String.valueOf(3), false);
    }

    /**
     * 已启动的Activity数量
     */
    private int startedCount = 0;

    /**
     * 后台标识
     */
    private boolean inBackground = false;
    /**
     * 后台超时时间（3分钟）
     */
    private long backgroundTimeoutMillis = 3 * 60 * 1000;

    /**
     * Uses the static instance, so it must run after onCreate. A logged-in user's profile is
     * refreshed; otherwise the profile is fetched by Android ID.
     */
    public void initApp() {
        initAds();
        OcrApplication.init(instance);

        //用户登录信息
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfoApi.fetchUserInfo(null);
        } else {
            UserManager.getInstance().fetchUserInfo(SettingsUtils.getAndroidId());
        }

        // Runs after the login branch, so a successful order check refreshes user info again.
        reportPendingPurchases();

        fetchLanguages();
        AppStartupUtils.Companion.getInstance().start(instance);
    }

    /**
     * Each unchecked order is sent separately. Every order that checks out triggers its own
     * user-info refresh, so N good orders cause N fetches.
     */
    public void reportPendingPurchases() {
        //检查GooglePlay是否有未校验的记录
        List<PayResultBean> list = GooglePayManager.getInstance().getUncheckOrders();
        if (list != null && list.size() > 0) {
            for (PayResultBean pr : list) {
                MemberBuyApi.preCreateOrder(pr.productId, pr.obfuscatedAccountId, pr.purchaseToken, pr.packageName, new PayCallback() {
                    @Override
                    public void onResult(boolean checkOk) {
                        if (checkOk) {
                            UserInfoApi.fetchUserInfo(null);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    /**
     * 切换引导页是否已阅读标准
     */
    public void toggleGuideShown() {
        preferences.edit().putBoolean(String.valueOf(3), !isGuideShown()).apply();
    }

    /**
     * 是否属于debug模式
     */
    public boolean isDebugMode() {
        return preferences.getBoolean(debugFlagKey, false);
    }

    public void startScreenShot() {
        // Only acts when screenshots are enabled: clears the flag, turns off floating, and stops
        // the service. Does nothing when already off.
        if (isScreenShotEnabled()) {
            setScreenShotEnabled(false);
            OcrApplication.getInstance().setFloatingEnabled(false);
            ScreenShotService.stopFloating(instance, instance.getPackageName());
        }
    }

    /**
     * 切换debug模式
     */
    public void toggleDebugMode() {
        preferences.edit().putBoolean(debugFlagKey, !isDebugMode()).apply();
    }

    public boolean isScreenShotEnabled() {
        return screenShotEnabled;
    }

    public void setScreenShotEnabled(boolean screenShotEnabled) {
        this.screenShotEnabled = screenShotEnabled;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * 获取全局Context，优先获取Activity
     *
     * @return
     */
    public Context getContextOrApp() {
        // Falls back to the application while no activity is resumed, because onActivityPaused
        // clears currentActivity.
        if (currentActivity == null) {
            return this;
        }
        return currentActivity;
    }

    /**
     * 判断传入的context是否为当前所显示的Activity
     *
     * @param otherActivity
     * @return
     */
    public boolean isCurrentContext(Context otherActivity) {
        if (otherActivity == currentActivity) {
            return true;
        }
        return false;
    }

    /**
     * 运行再主线程的方法
     *
     * @param runnable
     */
    public void runOnMainThread(Runnable runnable) {
        HandlerUtils.postRunnable(mainHandler, runnable);
    }

    /**
     * 运行再主线程的方法
     *
     * @param runnable
     * @param delay
     */
    public void runOnMainThreadDelayed(Runnable runnable, long delay) {
        HandlerUtils.postRunnableDelayed(mainHandler, runnable, delay);
    }

    /**
     * 关闭所有的Activity
     */
    public void finishAllActivities() {
        // Removing through the iterator keeps the loop valid. Null entries are skipped and stay in
        // the list.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null) {
                activity.finish();
                it.remove();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying the main or init activity resets the background flag, so the next start is
        // not treated as a return to foreground.
        if (activity instanceof MainActivity || activity instanceof InitActivity) {
            inBackground = false;
            AppConfig.getInstance().updateState();
        }
        if (currentActivity == activity) {
            currentActivity = null;
        }
        activityStack.remove(activity);
        LifecycleDispatcher.getInstance().unbindActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the field whichever activity paused; the next onActivityResumed sets it again.
        instance.currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        startedCount++;

        // inBackground starts false, so the first launch does not call onForeground. Only a first
        // start after onActivityStopped set the flag does.
        if (startedCount == 1 && inBackground) {
            // 启动App
            LogUtil.logInfoAll(TAG, "onActivityStarted: 应用进入前台");
            inBackground = false;
            AppConfig.getInstance().onForeground();
            AppConfig.getInstance().updateState();
            if (!ready) {
                ready = true;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        startedCount--;

        // "<= 0" also covers a count below zero, e.g. a stop for an activity started before the
        // callbacks were registered.
        if (startedCount <= 0 && !inBackground) {
            // 应用进入后台
            LogUtil.logInfoAll(TAG, "onActivityStopped: 应用进入后台");
            inBackground = true;
            AppConfig.getInstance().onBackground();
        }
    }

    @Override
    public void onCreate() {
        // preferences and instance are set before super.onCreate() so code the superclass runs
        // from it, such as initialize() → isGuideShown(), can use them.
        initialized = false;//程序启动时重设启动标记
        BaseUtils.setApplication(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        instance = this;
        super.onCreate();

        // A saved source wins. Otherwise the install referrer is asked, and a non-empty answer is
        // saved so later launches skip the request.
        channelName = AppConfig.getInstance().getSavedSource();
        if (TextUtils.isEmpty(channelName)) {
            InstallReferrerHelper.requestInstallReferrer(this, new InstallReferrerHelper.ReferrerCallback() {
                @Override
                public void onReferrer(String source, long referrerClickTime, long installBeginTime, String installType) {
                    LogUtil.logError("source = " + source);
                    if (!TextUtils.isEmpty(source)) {
                        channelName = source;
                        AppConfig.getInstance().saveSource(channelName);
                    }
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void fetchLanguages() {
        String localTag = LanguageUtils.getInstance().getLanguageTag();
        String oldTag = AppConfig.getInstance().getSavedLanguageTag();
        // localTag must not be null. The saved tag is only updated after a successful fetch, so a
        // failed fetch is retried on the next start.
        if (localTag.equals(oldTag)) {
            //语言未发生变化
            return;
        }

        //语言标记发生了变化，移除当前所有内容。
        LanguageUtils.getInstance().clearPrefs();

        LanguageRequest request = new LanguageRequest();
        request.setLanguageTag(localTag);
        request.execute(new SimpleCallback<List<LanguageBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<List<LanguageBean>> ebean) {
                super.onSuccess(ebean);
                if (ebean != null && ebean.data != null) {
                    AppConfig.getInstance().saveLanguageTag(localTag);
                    LanguageUtils.getInstance().saveAllLanguages(ebean.data);
                }
            }

            @Override
            public void onError(EntityResponseBean<List<LanguageBean>> ebean) {
                super.onError(ebean);
            }
        });
        request.start();
    }


    @Override
    public void initialize() {
        super.initialize();
        // Startup work waits until the guide flag (key "3") is true.
        if (isGuideShown()) {
            instance.initApp();
        }
    }
}
