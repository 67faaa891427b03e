/*
 * Adds three Google Mobile Ads formats to the application: a full-screen app open ad, a rewarded
 * ad and large banners. initAds starts the Mobile Ads SDK and creates one holder per format. The
 * show methods on the application only forward to those holders, so initAds must run before any of
 * them. The app open and rewarded holders each keep at most one loaded ad. When a show is
 * requested and no ad is ready, they start a load, show the ad once it arrives, and preload the
 * next one after the current ad is dismissed. Outcomes reach the caller through the AdCallback
 * interface declared at the end.
 */
package cn.torvolix.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.garnorio.utils.LogUtil;

import ad.AdResultListener;

import java.util.Date;

/**
 * 管理广告
 */
public class AdApplication extends NetApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String TAG = "AdApplication";
    /**
     * The three holders are created by initAds and stay null until then, so showAppOpenAd,
     * showRewardAd, resetAppOpenAd and the banner methods throw NullPointerException if called
     * earlier.
     */
    private RewardAdHolder rewardAdHolder;
    private AppOpenAdManager appOpenAdManager;
    private BannerAdHolder bannerAdHolder;
    /**
     * Most recently started activity, recorded by onActivityStarted; activities started while an
     * app open ad is on screen are not recorded.
     */
    private Activity currentActivity;
    /**
     * Ad unit IDs passed to the SDK load calls; the static nested holders read these static
     * constants directly.
     */
    private static final String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static final String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    private static final String secondaryBannerAdUnitId = "YOUR_SECONDARY_BANNER_AD_UNIT_ID";
    private static final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * 当应用启动的时候
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }

    /**
     * Shows a held ad that is under four hours old; otherwise starts a load and shows the ad when
     * it arrives. Does nothing while an app open ad is already on screen.
     */
    public void showAppOpenAd(@NonNull Activity activity, @NonNull AdCallback callback) {
        appOpenAdManager.showAdIfReady(activity, callback);
    }

    /**
     * If no rewarded ad is held, a load starts and the ad is shown to this activity once it loads.
     */
    public void showRewardAd(@NonNull Activity activity, @NonNull AdCallback callback) {
        rewardAdHolder.showRewardAd(activity, callback);
    }


    /**
     * The completion listener does nothing, and the holders are created right away without waiting
     * for it.
     */
    public void initAds() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        appOpenAdManager = new AppOpenAdManager();
        bannerAdHolder = new BannerAdHolder();
        rewardAdHolder = new RewardAdHolder();
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The null check covers activities started before initAds has created the manager.
        if (appOpenAdManager != null && !appOpenAdManager.isShowingAd) {
            // 更新当前activity
            currentActivity = activity;
        }
    }

    /**
     * Clears the loading and waiting flags so a later showAppOpenAd can start a fresh load even if
     * an earlier load never reported back; the held ad and the showing flag are left unchanged.
     */
    public void resetAppOpenAd() {
        appOpenAdManager.resetFlags();
    }

    public void showPrimaryBanner(@NonNull Activity activity, @NonNull FrameLayout fl) {
        bannerAdHolder.showSecondaryBanner(activity, fl);
    }

    public void showSecondaryBanner(@NonNull Activity activity, @NonNull FrameLayout fl) {
        bannerAdHolder.showPrimaryBanner(activity, fl);
    }

    public void showBanner(@NonNull Activity activity, @NonNull FrameLayout fl) {
        showPrimaryBanner(activity, fl);
    }

    /**
     * Shows the full-screen (app open) ad. The listener gets 0 once the ad is closed, 1 when it
     * fails to show and 2 when it fails to load.
     */
    public void showInterstitialAd(@NonNull Activity activity, @NonNull AdResultListener listener) {
        // onAdShown and a successful load are ignored, so the listener receives no code for the ad
        // appearing or for a load that succeeded.
        showAppOpenAd(activity, new AdCallback() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdDismissed() {
                listener.onAdResult(0);
            }

            @Override
            public void onAdFailedToShow() {
                listener.onAdResult(1);
            }

            @Override
            public void onLoadResult(boolean ok) {
                if (!ok) {
                    listener.onAdResult(2);
                }
            }
        });
    }


    @Override
    public void initialize() {
        // The parent's initialization runs first; this object then registers for activity
        // callbacks and for process-wide lifecycle events, which drive onActivityStarted and the
        // ON_START hook.
        super.initialize();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    // app open ad manager
    public static class AppOpenAdManager {
        private static final String TAG = "hhhhh";
        /**
         * Holds at most one loaded ad; it is set on load and cleared when the ad is dismissed or
         * fails to show, so each loaded ad is shown at most once.
         */
        private AppOpenAd appOpenAd = null;
        /**
         * Prevents a second load from starting while one is in flight.
         */
        private boolean isLoading = false;
        /**
         * Set just before show and cleared by the dismiss and fail callbacks; while it is true,
         * showAdIfReady returns early.
         */
        private boolean isShowingAd = false;
        /**
         * Time in milliseconds at which the held ad loaded; used to expire the ad after four
         * hours.
         */
        private long loadTime = 0;

        /**
         * True when a show was requested with no ad ready. onAdLoaded then shows the ad, and
         * onAdFailedToLoad reports failure only while this is set.
         */
        private boolean waitingToShow = false;

        /**
         * Compares the age of the held ad with numHours hours. An ad loaded three hours ago is
         * 10,800,000 ms old, below 4 × 3,600,000 = 14,400,000, so the result is true; at exactly
         * four hours the strict comparison gives false.
         */
        private boolean wasLoadedWithin(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * A held ad that is four hours old or more counts as absent, so showAdIfReady starts a
         * fresh load instead of showing it.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadedWithin(4);
        }

        public void resetFlags() {
            isLoading = false;
            waitingToShow = false;
        }

        /**
         * Starts a load only if none is in flight and no usable ad is held; otherwise the call is
         * dropped. If a load is already running, the activity and callback captured by that
         * earlier call are used when it finishes, not the ones passed here.
         */
        private void loadAd(Activity activity, AdCallback callback) {
            if (!isLoading && !isAdAvailable()) {
                Log.d(TAG, "to load...");
                isLoading = true;
                AppOpenAd.AppOpenAdLoadCallback loadCallback =
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // The ad is stored and isLoading is cleared before showAd runs,
                                // because showAd reads appOpenAd.
                                appOpenAd = ad;
                                isLoading = false;
                                loadTime = (new Date()).getTime();
                                Log.d(TAG, "onAdLoaded.");
                                // onLoadResult(true) is sent on every successful load, including
                                // the preload that follows a dismissed or failed show.
                                if (callback != null) callback.onLoadResult(true);
                                if (waitingToShow) {
                                    showAd(activity, callback);
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                isLoading = false;
                                // A failed preload stays silent, because waitingToShow was cleared
                                // before the preload started.
                                if (callback != null && waitingToShow) {
                                    callback.onLoadResult(false);
                                }
                                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.toString());
                            }
                        };
                AdRequest request = new AdRequest.Builder().build();
                // Requests the ad in portrait orientation for the app open unit ID.
                AppOpenAd.load(activity, appOpenAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
        }

        private void showAdIfReady(@NonNull Activity activity, @NonNull AdCallback callback) {
            if (isShowingAd) {
                Log.d(TAG, "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d(TAG, "The app open ad is not ready yet.");
                // Marks the request so the load shows the ad as soon as it arrives.
                waitingToShow = true;
                loadAd(activity, callback);
                return;
            }

            showAd(activity, callback);
        }

        /**
         * Requires appOpenAd to be non-null; it is reached only after isAdAvailable passes or from
         * a successful load.
         */
        private void showAd(@NonNull Activity activity, @NonNull AdCallback callback) {
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // On both dismissal and failure, the used ad is dropped, isShowingAd
                            // is cleared and the caller is notified. A replacement is then
                            // preloaded with waitingToShow cleared, so the new ad is held rather
                            // than shown.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(TAG, "onAdDismissedFullScreenContent.");
                            callback.onAdDismissed();

                            // 预加载
                            waitingToShow = false;
                            loadAd(activity, callback);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            callback.onAdFailedToShow();

                            // 预加载
                            waitingToShow = false;
                            loadAd(activity, callback);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "onAdShowedFullScreenContent.");
                            if (callback != null) callback.onAdShown();
                        }

                    });
            // Raised before show so that onActivityStarted stops recording activities and repeated
            // show requests return early until a dismiss or fail callback clears it.
            isShowingAd = true;
            appOpenAd.show(activity);
            Log.d(TAG, "Will show ad.");
        }

        // shows the ad if ready, ignoring all callback events
        private void showAdWithoutCallback(@NonNull Activity activity) {
            showAdIfReady(activity, new AdCallback() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailedToShow() {
                }

                @Override
                public void onLoadResult(boolean ok) {
                }
            });
        }
    }

    // banner ad manager
    public static class BannerAdHolder {
        /**
         * Private, so instances come only from the enclosing class, as in initAds.
         */
        private BannerAdHolder() {
        }

        /**
         * Each call builds a new large banner view, starts its load and adds it to the container
         * at once, so the view is in the layout before the ad arrives. Calling it again on the
         * same container adds another banner instead of replacing the first. The listener only
         * logs events.
         */
        private void loadBanner(Activity activity, FrameLayout fl, String adId) {
            AdView bannerView = new AdView(activity);
            bannerView.setAdSize(AdSize.LARGE_BANNER);
            bannerView.setAdUnitId(adId);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdClicked");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdClosed");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdFailedToLoad = " + loadAdError.toString());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdImpression");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    LogUtil.logErrorPair("hhhhh", "ad-onBannerAdOpened");
                }
            });
            AdRequest request = new AdRequest.Builder().build();
            bannerView.loadAd(request);
            fl.addView(bannerView);
        }

        public void showPrimaryBanner(Activity activity, FrameLayout fl) {
            loadBanner(activity, fl, secondaryBannerAdUnitId);
        }

        public void showSecondaryBanner(Activity activity, FrameLayout fl) {
            loadBanner(activity, fl, bannerAdUnitId);
        }
    }

    // reward ad manager
    public static class RewardAdHolder {
        /**
         * Null when no ad is loaded, and again after the held ad is dismissed or fails to show.
         */
        private RewardedAd rewardedAd;
        private boolean isLoading = false;
        /**
         * Activity and callback of a show requested while no ad was held; the load result goes to
         * them, and they are cleared when it arrives. A later request overwrites them, so only the
         * latest waiting caller is served.
         */
        private Activity pendingActivity;
        private AdCallback pendingCallback;

        private RewardAdHolder() {
        }

        /**
         * Does nothing while an ad is held. With autoShow the loaded ad is shown and a load
         * failure is reported; without it, the ad is only preloaded. At most one load runs; a
         * show requested during a load is taken over by that load.
         */
        private void loadRewardAd(Activity activity, boolean autoShow, AdCallback callback) {
            if (rewardedAd == null) {
                if (autoShow) {
                    pendingActivity = activity;
                    pendingCallback = callback;
                }
                if (isLoading) return;
                isLoading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, rewardAdUnitId,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("hhhhh", "reward failure= " + loadAdError.toString());
                                rewardedAd = null;
                                isLoading = false;
                                // Only a show request receives the failure; a preload fails
                                // silently. The pending fields are cleared before the callback
                                // runs, so the callback can request a new show.
                                if (pendingActivity != null) {
                                    AdCallback waiting = pendingCallback;
                                    pendingActivity = null;
                                    pendingCallback = null;
                                    if (waiting != null) waiting.onLoadResult(false);
                                }
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardAd) {
                                rewardedAd = rewardAd;
                                isLoading = false;
                                Log.d("hhhhh", "reward suc= onAdLoaded");
                                // showRewardAd now finds the held ad and shows it to the waiting
                                // activity with the waiting callback.
                                if (pendingActivity != null) {
                                    Activity waitingActivity = pendingActivity;
                                    AdCallback waitingCallback = pendingCallback;
                                    pendingActivity = null;
                                    pendingCallback = null;
                                    showRewardAd(waitingActivity, waitingCallback);
                                }
                            }
                        });
            }
        }

        public void showRewardAd(Activity activity, AdCallback callback) {
            if (rewardedAd == null) {
                loadRewardAd(activity, true, callback);
                return;
            }
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "reward - onAdFailedToShowFullScreenContent");
                    // A failed show drops the ad without preloading, so the next show request
                    // starts a new load.
                    rewardedAd = null;
                    if (callback != null) callback.onAdFailedToShow();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dismissal drops the shown ad and preloads the next one without autoShow, so
                    // it is held until the next showRewardAd; the caller is not notified here.
                    rewardedAd = null;
                    Log.d(TAG, "reward - onAdDismissedFullScreenContent");

                    // 预加载下一个广告
                    loadRewardAd(activity, false, callback);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("hhhhh", "reward - onAdShowedFullScreenContent");
                    if (callback != null) callback.onAdShown();
                }
            });
            // The caller's onAdDismissed is called from the reward listener, so it signals that
            // the reward was earned; closing the ad without earning it sends the caller nothing.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d("hhhhh", "reward - The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    Log.d("hhhhh", "reward - rewardAmount = " + rewardAmount);
                    Log.d("hhhhh", "reward - rewardType = " + rewardType);
                    if (callback != null) callback.onAdDismissed();
                }
            });
        }
    }

    /**
     * Outcome hooks shared by the app open and rewarded holders; onLoadResult carries whether a
     * load succeeded.
     */
    public interface AdCallback {
        void onAdShown();

        void onAdDismissed();

        void onAdFailedToShow();

        void onLoadResult(boolean ok);
    }
}
