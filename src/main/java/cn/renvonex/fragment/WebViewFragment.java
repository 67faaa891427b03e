/*
 * Hosts a WebView that loads the presenter's URL and exposes a JavaScript bridge named "cc".
 * Through the bridge the page reads user, app and device data and asks the native side to
 * navigate, copy text, show toasts, pay or close. onRootViewAttached builds the whole setup (title
 * bar, WebSettings, WebViewClient, WebChromeClient, bridge and share callback), then initData
 * registers with UserManager and starts the load, so it must run after view attachment. Bridge
 * calls that touch the UI are handed to post() through the static run* helpers, and native results
 * go back to the page as javascript: strings through evaluateJavascript. Network errors, HTTP
 * 404/500 on the current page URL, or error-like titles on older systems all end in
 * showLoadFailed, and onDestroy clears cookies, unregisters and destroys the WebView.
 */
package cn.renvonex.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;

import cn.torvolix.R;
import cn.torvolix.activity.SchemeActivity;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.pay.OrderInfoBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.fragment.base.ToolbarFragment;
import cn.torvolix.js.CCWebViewJs;
import cn.torvolix.network.api.UserInfoApi;
import cn.torvolix.presenter.CouponWebPresenter;
import cn.torvolix.utils.ClipboardHelper;
import cn.torvolix.utils.GooglePayManager;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.SystemUtils;
import cn.torvolix.utils.helper.DialogManager;
import cn.torvolix.utils.helper.TimeFormatter;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.widget.toolbar.ActionBasicLayout;
import cn.torvolix.widget.toolbar.TitleBarLayout;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.LogUtil;
import com.garnorio.utils.StatusBarUtil;
import com.garnorio.utils.ToastUtils;
import com.garnorio.views.webview.CustomWebView;

import listener.PayCallback;
import listener.ShareCallback;
import listener.UserInfoCallback;
import listener.UserManagerListener;

import contract.WebViewContract;

import navigation.Navigator;

import json.JsonConverter;

import app.ui.binding.WebViewBinding;

/**
 * Subclasses change behavior by overriding the public no-op hooks such as configureSettings,
 * shouldOverrideUrl, shouldInterceptResource and onPageStartedHook. The clients built in
 * onRootViewAttached consult these hooks before falling back to the WebView defaults.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends ToolbarFragment<CouponWebPresenter, WebViewBinding> implements WebViewContract, UserManagerListener {
    /**
     * Simple class name used as the log tag; getLogTag exposes it to the anonymous share callback.
     */
    private static final String logTag = WebViewFragment.class.getSimpleName();
    /**
     * Assigned from the layout in onRootViewAttached and set back to null in onDestroy. Code that
     * runs late, such as posted scripts, must check it for null.
     */
    public CustomWebView webView;

    /**
     * Assigned once in onRootViewAttached. It turns share outcomes into notifyShare('1') or
     * notifyShare('0') calls on the page.
     */
    private ShareCallback shareListener;
    /**
     * Last URL reported by onPageStarted or onPageFinished. handleHttpError compares failing
     * requests against it so that only errors on the page itself, not its subresources, show the
     * failure view.
     */
    private String currentUrl;
    /**
     * Settings object cached in onRootViewAttached after the WebView is found.
     */
    private WebSettings webSettings;
    private long timestamp;
    private boolean loaded2;

    @Override
    public String getPageName() {
        return "WebViewFragment";
    }

    /**
     * Called after every default setting is applied, so values set here win. The one exception is
     * the layout algorithm, which is set to SINGLE_COLUMN afterwards and replaces any choice made
     * here.
     */
    public void configureSettings(WebSettings settings) {
    }

    /**
     * Returning true makes shouldInterceptRequest return null at once without asking the base
     * WebViewClient.
     */
    public boolean shouldInterceptResource(final WebView view, final WebResourceRequest request) {
        return false;
    }

    /**
     * Returning true skips both super.onLoadResource and the log line for that resource.
     */
    public boolean shouldOverrideResource(final WebView view, final String url) {
        return false;
    }

    /**
     * Runs after currentUrl has already been updated to the starting URL, so overriders see the
     * new value.
     */
    public void onPageStartedHook(final WebView view, final String url, Bitmap favicon) {
    }

    /**
     * Returning true makes shouldOverrideUrlLoading report the URL as handled, so the WebView does
     * not load it.
     */
    public boolean shouldOverrideUrl(final WebView view, final String url) {
        return false;
    }

    /**
     * Steps back through the WebView history and returns true while there is history to go back
     * to. Once the first page is reached it finishes the host activity and returns false. The
     * bridge's onBackPressed also ends up here.
     */
    @Override
    public boolean isLazyLoad() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        activity.finish();
        return false;
    }

    /**
     * Creates the CookieSyncManager singleton, which older Android versions need before
     * CookieManager is used. It then removes all cookies from the process-wide cookie store, which
     * other WebViews in the app share.
     */
    public void clearCookies() {
        CookieSyncManager.createInstance(BoxApplication.instance);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Runs a script without caring about its result; the null callback is replaced by a no-op
     * inside evaluateJavascript.
     */
    public void evaluateJs(String js) {
        evaluateJavascript(js, null);
    }

    /**
     * WebView methods must be called on the main thread, so this runs the script directly when
     * already on the main looper and posts it otherwise. Below KitKat the string goes to loadUrl,
     * which needs the "javascript:" prefix. On the evaluateJavascript path that prefix is parsed
     * as a JavaScript statement label, so the same string works on both paths.
     */
    public void evaluateJavascript(final String js, final ValueCallback<String> callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is built, because a posted script
                // can run after onDestroy has nulled the field.
                if (webView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ValueCallback<String> c = callback;
                        // evaluateJavascript is always given a callback; when the caller passes
                        // null, an empty one is substituted.
                        if (c == null) {
                            c = new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            };
                        }

                        webView.evaluateJavascript(js, c);
                    } else {
                        webView.loadUrl(js);
                    }
                }
            }
        };
        // Comparing the main looper with the current thread's looper tells whether the caller is
        // on the UI thread; bridge methods, for example, are not.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public WebViewBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return WebViewBinding.inflate(inflater, container, false);
    }

    /**
     * Only state 1 reaches the page. The user token is placed inside double quotes, so a token
     * "abc" produces javascript:loginSucceed("abc"). Every other state is ignored.
     */
    @Override
    public void onLoginResult(int state) {
        switch (state) {
            case 1:
                evaluateJavascript(String.format("javascript:loginSucceed(\"%s\")",
                        UserManager.getInstance().getUserToken()), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                break;
            default:

                break;
        }
    }

    @Override
    public void onRetryClicked() {
        // The loading view is shown first so it covers the reload; onPageFinished later calls
        // onPageLoaded, which hides it.
        showLoading();
        webView.reload();
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Default reaction to onPageFinished. Subclasses that override it without calling super or
     * hideLoading leave the loading view on screen.
     */
    public void onPageLoaded(WebView view, String url) {
        hideLoading();
    }

    public void onPageReady2() {

    }

    /**
     * Only host lookup, connect and timeout failures switch to the failed view; any other error
     * code is only logged.
     */
    public void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.logInfoAll("onReceivedError", errorCode);

        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_TIMEOUT) {
            showLoadFailed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackgroundRefresh() {

    }

    public void onDataLoaded() {

    }

    /**
     * Removes this listener, matching addItem in initData, so login results no longer reach a
     * destroyed fragment. The WebView is then torn down and the field cleared, which is what the
     * null check in evaluateJavascript relies on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCookies();
        UserManager.getInstance().removeItem(this);
        if (webView != null) {
            webView.loadUrl("");
            webView.removeAllViews();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    public void scrollWebView(float x, float y) {
        webView.scrollContent(x, y);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_webview;
    }

    /**
     * Registers for login results before loading, so a login that finishes while the page loads
     * still triggers loginSucceed.
     */
    @Override
    public void initData() {
        super.initData();
        UserManager.getInstance().addItem(this);
        // loadUrl dereferences webView, so this must run after onRootViewAttached has assigned it.
        loadUrl(presenter.getFullUrl());
    }

    @Override
    public void setResultUrls(final String url) {
        // An empty or null URL sends nothing to the page.
        if (!TextUtils.isEmpty(url)) {
            // escape so the value stays inside the single-quoted JS string
            String escaped = url.replace("\\", "\\\\").replace("'", "\\'");
            // For example, the input a'b\c becomes a\'b\\c, and the page receives
            // javascript:callbackSelectPicture('a\'b\\c').
            evaluateJs("javascript:callbackSelectPicture('" + escaped + "')");
        }
    }

    @Override
    public void showRewardAd() {
        Navigator.showRewardAd(activity);
    }

    public void onPrepareData() {

    }

    public void onRequestRefresh() {

    }

    /**
     * Builds the entire WebView setup in one pass. The order is: title bar, settings with the
     * subclass hook, WebViewClient, WebChromeClient, the "cc" bridge, and finally the share
     * callback.
     */
    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        webView = (CustomWebView) findView(R.id.layout_webview);
        // The title bar is configured only when the toolbar is a TitleBarLayout. It allows up to
        // 200 title characters, uses 80dp of padding converted to pixels, and starts with the
        // presenter's title, which the page can later replace through setTitle.
        if (toolbar instanceof TitleBarLayout) {
            TitleBarLayout titleBarLayout = (TitleBarLayout) toolbar;
            titleBarLayout.setTitleMaxLength(200);
            titleBarLayout.setTitlePadding(DisplayUtil.getInstance().dpToPx(80.0F));
            titleBarLayout.setTitle(presenter.getTitle2());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, the renderer's priority is bound to the app. The true flag
            // lets that binding be waived while the WebView is not visible.
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }
        webSettings = webView.getSettings();
        // Content and file URLs may load, but file pages may not read other file URLs or reach
        // other origins, because both cross-file flags are set to false.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Remote debugging of page contents is enabled only when the app's ApplicationInfo carries
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        // JavaScript must be on for the "cc" bridge and for evaluateJavascript callbacks to work
        // at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        // Overview mode together with the wide viewport makes the WebView honor the page's
        // viewport meta tag and zoom out to fit the page's width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        // Text zoom is fixed at 100 percent so the system font-size setting does not rescale page
        // text.
        webSettings.setTextZoom(100);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        configureSettings(webSettings);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // When the hook claims the resource, the base call and the log are skipped.
                if (shouldOverrideResource(view, url)) return;
                super.onLoadResource(view, url);
                LogUtil.logInfoAll(getClass(), "onLoadResource---url:" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // currentUrl is set at both start and finish because the finished URL can differ
                // from the started one after a redirect.
                setCurrentUrl(WebViewFragment.this, url);
                onPageLoaded(view, url);
                LogUtil.logInfoAll(getClass(), "onPageFinished:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setCurrentUrl(WebViewFragment.this, url);
                onPageStartedHook(view, url, favicon);
                LogUtil.logInfoAll(getClass(), "onPageStarted:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Passes the legacy error callback to handleReceivedError, which decides whether
                // to show the failure view.
                handleReceivedError(view, errorCode, description, failingUrl);
                LogUtil.logInfoAll(getClass(), "onReceivedError---errorCode:" + errorCode + ", description:" + description + ", failingUrl:" + failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Goes through the static helper to the private handleHttpError, which reacts only
                // to errors on currentUrl.
                handleHttpErrorHook(WebViewFragment.this, view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtil.logInfoAll(getClass(), "onReceivedSslError---:");
            }

            @Override
            public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
                // On API 27 and later, the WebView navigates back to safety and the hit is
                // reported. On older versions the callback is left untouched.
                if (Build.VERSION.SDK_INT >= 27) {
                    callback.backToSafety(true);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView fetch the resource itself.
                if (shouldInterceptResource(view, request)) return null;
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hook gets the first say; if it declines, the base class decides.
                if (shouldOverrideUrl(view, url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The base implementation of this request-based overload forwards to the String
                // overload above, so shouldOverrideUrl is consulted on both paths.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.logInfoAll(getClass(), "consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.logInfoAll(getClass(), "message:" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Forwards to handleReceivedTitle, which inspects titles for error text only below
                // Android M.
                handleReceivedTitleHook(WebViewFragment.this, view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                LogUtil.logInfoAll(getClass(), "onShowCustomView");
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                LogUtil.logInfoAll(getClass(), "message:" + message);
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        });
        // The bridge is registered as "cc", so page scripts call window.cc.methodName(...).
        // @JavascriptInterface methods run on a WebView background thread. That is why the methods
        // touching views or activities post runnables, while the getters return values directly to
        // JavaScript.
        webView.addJavascriptInterface(new CCWebViewJs() {
            @JavascriptInterface
            @Override
            public void closeWindow() {
                runCloseWindow(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main thread because finishing the activity from the bridge
                        // thread is not allowed for UI work.
                        getActivity().finish();
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void copyText(final String text) {
                runCopyText(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // The posted copy can run after the fragment is detached, so it does
                        // nothing when there is no context.
                        if (getContext() == null) return;
                        ClipboardHelper.setClipboardText(getContext(), text);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public String getChannel() {
                return BoxApplication.instance.getChannel();
            }

            @JavascriptInterface
            @Override
            public String getLanguageCode() {
                return LanguageUtils.getInstance().getLanguageTag();
            }

            @JavascriptInterface
            @Override
            public int getSystemBarHeight() {
                // Converts the status bar height from pixels to density-independent units for CSS.
                // For example, 72 px at density 3.0 gives 24. The int cast truncates any fraction.
                float phoneDensity = getResourcesActivity(WebViewFragment.this).getResources().getDisplayMetrics().density;
                return (int) (StatusBarUtil.getInstance().statusBarHeight / phoneDensity);
            }

            @JavascriptInterface
            @Override
            public String getToken() {
                return UserManager.getInstance().getUserToken();
            }

            @JavascriptInterface
            @Override
            public String getUserIcon() {
                return UserManager.getInstance().getHeadIcon();
            }

            @JavascriptInterface
            @Override
            public String getUserName() {
                return UserManager.getInstance().getDisplayName();
            }

            @JavascriptInterface
            @Override
            public boolean hasBindPhone() {
                // The page sees a fixed false here and a fixed true from hasRealNameAuth, whatever
                // the current user.
                return false;
            }

            @JavascriptInterface
            @Override
            public boolean hasRealNameAuth() {
                return true;
            }

            @JavascriptInterface
            @Override
            public String getVersionCode() {
                // Any failure while looking up the package info falls through to the string "0";
                // getVersionName below returns "0" the same way.
                try {
                    PackageInfo info = getVersionActivity(WebViewFragment.this).getPackageManager().getPackageInfo(getVersionPackageActivity(WebViewFragment.this).getPackageName(), 0);
                    return String.valueOf(info.versionCode);
                } catch (Exception e) {
                }
                return "0";
            }

            @JavascriptInterface
            @Override
            public String getVersionName() {
                try {
                    PackageInfo info = getVersionManagerActivity(WebViewFragment.this).getPackageManager().getPackageInfo(getVersionNameActivity(WebViewFragment.this).getPackageName(), 0);
                    return info.versionName;
                } catch (Exception e) {
                }
                return "0";
            }

            @JavascriptInterface
            @Override
            public void gotoLogin() {
                runGotoLogin(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        Navigator.openLogin(getLoginActivity(WebViewFragment.this));
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void gotoScheme(final String url) {
                runGotoScheme(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // URLs with this prefix are routed inside the app through SchemeActivity;
                        // anything else is opened by SystemUtils.openUrl.
                        if (url.startsWith("fygj:")) {
                            SchemeActivity.openUri(url);
                        } else {
                            SystemUtils.getInstance().openUrl(url);
                        }
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void installApp(final String packageName, String url) {
                runInstallApp(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void join(final String content) {
                runJoin(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.getInstance().openQqScan(getJoinActivity(WebViewFragment.this), content);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void joinQQGroup(final String key) {
                // Unlike most bridge methods, this one starts the activity directly from the
                // bridge thread. The key is appended to a fixed URI. If no installed app handles
                // it, startActivity throws and a long toast is shown.
                LogUtil.logDebug("saveQRCode url=" + key);
                final Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.getInstance().showLong("未安装QQ或安装的版本不支持");
                }
            }

            @JavascriptInterface
            @Override
            public void loginOut() {
                runLoginOut(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @JavascriptInterface
            @Override
            public boolean onBackPressed() {
                // Returns true to the page immediately. The real back step (history or finish)
                // happens later on the main thread through isLazyLoad.
                runOnBackPressed(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        isLazyLoad();
                    }
                });
                return true;
            }

            @JavascriptInterface
            @Override
            public void onEvent(String eventId, String name) {
                if (TextUtils.isEmpty(eventId)) return;
            }

            @JavascriptInterface
            @Override
            public void onSyncUserInfo() {
                LogUtil.logDebugPair(getLogTag(), "onSyncUserInfo");
            }

            @JavascriptInterface
            @Override
            public void onNavigationOnClick() {

            }

            @JavascriptInterface
            @Override
            public void onTaskFinish(int taskId, int value) {

            }

            @JavascriptInterface
            @Override
            public void openVideoAd() {
            }

            @JavascriptInterface
            @Override
            public void openVideoAd(int ads) {
                openVideoAdHelper(WebViewFragment.this, ads);
            }

            @JavascriptInterface
            @Override
            public void openApp(String url) {
                runOpenApp(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.launchApp(getOpenAppActivity(WebViewFragment.this), url);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void openTopicDetail(String id) {
                runOpenTopicDetail(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void openUrl(final String url, final String title) {
                runOpenUrl(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        Navigator.openWebPage(getOpenUrlActivity(WebViewFragment.this), url, title);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void payOrder(String json) {
                // A null payload, or one that JsonConverter cannot turn into an OrderInfoBean,
                // starts no purchase and sends no result back to the page.
                if (json == null) return;
                OrderInfoBean e = (OrderInfoBean) JsonConverter.getInstance().fromJson(json, OrderInfoBean.class);
                if (e == null) return;
                // The numeric productId is passed as a string together with the order number.
                // Results arrive through PayCallback, whose onStart shows the loading message and
                // whose onResult ends it.
                GooglePayManager.getInstance().startPurchase(getPayActivity(WebViewFragment.this), String.valueOf(e.productId), e.orderNo, new PayCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // The wait dialog is hidden on both success and failure before the outcome
                        // is reported.
                        hideWaitDialog();
                        if (result) {
                            ToastUtils.getInstance().showShort(getString(R.string.text_check_success));

                            // After a successful purchase, user info is fetched again, and the VIP
                            // dialog shows the new end time as formatted by TimeFormatter.
                            UserInfoApi.fetchUserInfo(new UserInfoCallback() {
                                @Override
                                public void onUserInfoLoaded(UserLoginBean user) {
                                    String endTime = TimeFormatter.getInstance().formatDate(user.vipEndTime);
                                    DialogManager.getInstance().showVipDialog(getVipActivity(WebViewFragment.this), endTime);
                                }
                            });
                        } else {
                            ToastUtils.getInstance().showShort(getString(R.string.text_check_failure));
                        }
                        // The page is told the outcome in both cases, through notifyPaymentSucceed
                        // or notifyPaymentFail.
                        sendPaymentResult(WebViewFragment.this, result);
                    }

                    @Override
                    public void onStart() {
                        onLoadingChange(getString(R.string.text_loading_check_order), false);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void popWindow(final String url) {
                runPopWindow(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void saveQRCode(final String key) {
                LogUtil.logDebug("saveQRCode url=" + key);
            }

            @JavascriptInterface
            @Override
            public void selectPicture(int type) {
                runSelectPicture(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void setTitle(final String title) {
                runSetTitle(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the title set from the presenter in onRootViewAttached.
                        getToolbar(WebViewFragment.this).setTitle(title);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void share(final String title, String content, String url, String img) {
                LogUtil.logDebug("share " + title);
                runShare(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void shareToMoments(final String title, String content, String url, String img) {
                runShareToMoments(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void shareToQQ(final String title, String content, String url, String img) {
                runShareToQQ(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void shareToWeiBo(final String title, String content, String url, String img) {
                runShareToWeiBo(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void shareToWeiXin(final String title, String content, String url, String img) {
                runShareToWeiXin(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @JavascriptInterface
            @Override
            public void toast(final String content, final int time) {
                runToast(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // A time of exactly 1 shows a long toast; any other value, including 0 or
                        // negatives, shows a short one.
                        if (time == 1) {
                            ToastUtils.getInstance().showLong(content);
                        } else {
                            ToastUtils.getInstance().showShort(content);
                        }
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void uninstallApp(final String url) {
                runUninstallApp(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main thread before SystemUtils starts the uninstall for
                        // the given value.
                        SystemUtils.getInstance().uninstallApp(url);
                    }
                });
            }

            @JavascriptInterface
            @Override
            public void upgradeApp() {
                runUpgradeApp(WebViewFragment.this, new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }, "cc");
        // Cancel and failure both report '0' to the page, success reports '1'; the share type is
        // only logged.
        shareListener = new ShareCallback() {

            @Override
            public void onShareCancel(int type) {
                LogUtil.logInfoAll(getLogTag(), "share " + type);
                notifyShareResult(WebViewFragment.this, false);
            }

            @Override
            public void onShareFailed(int type) {
                LogUtil.logInfoAll(getLogTag(), "share " + type);
                notifyShareResult(WebViewFragment.this, false);
            }

            @Override
            public void onShareSuccess(int type) {
                LogUtil.logInfoAll(getLogTag(), "share " + type);
                notifyShareResult(WebViewFragment.this, true);
            }
        };
    }

    private void onOpenVideoAd(int ads) {

    }

    /**
     * Reports a purchase outcome to the page by calling notifyPaymentSucceed() on success or
     * notifyPaymentFail() otherwise.
     */
    private void sendPaymentNotice(boolean result) {
        if (result) {
            evaluateJs("javascript:notifyPaymentSucceed()");
        } else {
            evaluateJs("javascript:notifyPaymentFail()");
        }
    }

    /**
     * Sends the share outcome to the page as a quoted string flag: '1' for success and '0' for
     * failure.
     */
    private void notifyShare2(boolean result) {
        LogUtil.logInfoAll(logTag, "notifyShare", result);
        if (result) {
            evaluateJs("javascript:notifyShare('1')");
        } else {
            evaluateJs("javascript:notifyShare('0')");
        }
    }

    /**
     * The integer is written directly into the script, so a result of 2 runs
     * javascript:notifyVideo(2).
     */
    private void notifyVideo2(int result) {
        LogUtil.logInfoAll(logTag, "notifyVideo type = " + result);
        evaluateJs("javascript:notifyVideo("+result+")");
    }

    /**
     * The static run* helpers each post their runnable through the fragment's post. This moves
     * work from the JavaScript bridge thread to the main thread, and it gives the anonymous
     * classes one entry point per bridge method.
     */
    public static void runOpenUrl(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    /**
     * The static get*Activity helpers all return the fragment's activity field, read when the
     * helper is called.
     */
    public static Activity getVersionActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static void runCloseWindow(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Lets the anonymous ShareCallback reach the private notifyShare2.
     */
    public static void notifyShareResult(WebViewFragment presenter, boolean result) {
        presenter.notifyShare2(result);
    }

    public static void handleHttpErrorHook(WebViewFragment presenter, WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        presenter.handleHttpError(view, request, errorResponse);
    }

    public static void runGotoLogin(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static Activity getLoginActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static void runCopyText(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static Activity getResourcesActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static void runOnBackPressed(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runLoginOut(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static Activity getVersionNameActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static void runJoin(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runOpenApp(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runToast(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runUpgradeApp(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    /**
     * Returns the fragment's toolbar so the bridge's setTitle can update it from a posted
     * runnable.
     */
    public static ActionBasicLayout getToolbar(WebViewFragment presenter) {
        return presenter.toolbar;
    }

    public static void runShareToQQ(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    /**
     * Forwards the ad count to the private onOpenVideoAd.
     */
    public static void openVideoAdHelper(WebViewFragment presenter, int onOpenVideoAd) {
        presenter.onOpenVideoAd(onOpenVideoAd);
    }

    public static Activity getVersionManagerActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static Activity getOpenAppActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static Activity getVipActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    /**
     * Stores the URL used by handleHttpError and returns the same URL to the caller.
     */
    public static String setCurrentUrl(WebViewFragment presenter, String url) {
        presenter.currentUrl = url;
        return url;
    }

    public static void runPopWindow(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runSelectPicture(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void handleReceivedTitleHook(WebViewFragment presenter, WebView view, String title) {
        presenter.handleReceivedTitle(view, title);
    }

    public static void runInstallApp(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    /**
     * Lets the PayCallback inside the bridge reach the private sendPaymentNotice.
     */
    public static void sendPaymentResult(WebViewFragment presenter, boolean result) {
        presenter.sendPaymentNotice(result);
    }

    public static void runUninstallApp(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runShareToWeiXin(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runShare(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runShareToMoments(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runSetTitle(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runShareToWeiBo(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static Activity getOpenUrlActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static Activity getPayActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static Activity getJoinActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    public static void runGotoScheme(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static void runOpenTopicDetail(WebViewFragment presenter, Runnable callback) {
        presenter.post(callback);
    }

    public static Activity getVersionPackageActivity(WebViewFragment presenter) {
        return presenter.activity;
    }

    /**
     * Only responses whose request URL equals currentUrl count. For example, a 404 for the page
     * itself shows the failure view, while a 404 for an image on that page is only logged. Among
     * status codes, only 404 and 500 switch the view; others such as 403 or 503 are only logged.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        final int code = errorResponse.getStatusCode();
        String reason = errorResponse.getReasonPhrase();
        LogUtil.logInfoAll("onReceivedHttpError code = " + code, "reason=" + reason, "url=" + request.getUrl().toString());
        String url = request.getUrl().toString();
        if (url.equals(currentUrl)) {
            if (HttpURLConnection.HTTP_NOT_FOUND == code
                    || HttpURLConnection.HTTP_INTERNAL_ERROR == code) {
                showLoadFailed();
            }
        }
    }

    /**
     * The framework delivers onReceivedHttpError only on Android M and later. Below M this title
     * check stands in for it: any title containing "404", "500" or "Error", such as "Server
     * Error", switches to the failure view.
     */
    private void handleReceivedTitle(WebView view, String title) {
        LogUtil.logInfoAll("onReceivedTitle >>>", title);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                showLoadFailed();
            }
        }
    }

}
