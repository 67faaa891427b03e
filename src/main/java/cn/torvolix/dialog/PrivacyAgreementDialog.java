/*
 * Non-cancelable dialog that shows a web page from the URL given at construction, with agree and
 * cancel buttons. bindView finds a fail view, a loading view and a WebView, configures the
 * WebView, installs a client that switches among the three views as the page loads, registers a
 * JavaScript bridge named cc, and starts the load. Loading state lives in loadFailed: it is set
 * false when a page starts, set true on an error, and read when the page finishes to pick the web
 * view or the fail view. Either button calls its listener, dismisses, and then destroys the
 * WebView.
 */
package cn.torvolix.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.js.CCWebViewJs;
import cn.torvolix.utils.LanguageUtils;

public class PrivacyAgreementDialog extends BaseDialog {
    private static final String TAG = "DlgPrivacyAgreement";
    /**
     * Read only once, in bindView, when the load starts.
     */
    private String url;

    private View.OnClickListener agreeListener;
    private View.OnClickListener cancelListener;

    private View failView;
    private WebView webView;
    private View loadingView;

    /**
     * Reset on each page start and read on finish, so an error counts only for the load in which
     * it happened.
     */
    private boolean loadFailed;
    private WebSettings webSettings;

    public PrivacyAgreementDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_privacy_agreement;
    }

    @Override
    public ViewBinding createBinding() {
        return null;
    }

    @Override
    public void bindView(View contentView) {
        failView = contentView.findViewById(R.id.dlg_privacy_agreement_loading_fail);
        loadingView = contentView.findViewById(R.id.dlg_privacy_agreement_loading_view);
        webView = contentView.findViewById(R.id.dlg_privacy_agreement_webview);

        // webview设置
        configureWebView();

        // 添加视图拦截监听
        setupWebClients();

        // 加载网页
        webView.loadUrl(url);

        // 点击按钮某个按钮后的事件
        contentView.findViewById(R.id.dlg_privace_agreement_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then dismiss, then releaseWebView; after that the
                // WebView must not be used again.
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
                dismiss();
                releaseWebView();
            }
        });
        contentView.findViewById(R.id.dlg_privace_agreement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
                releaseWebView();
            }
        });
        // Cancelling by back key or outside touch is turned off, so the two buttons are the ways
        // out that this dialog offers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void configureWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings = webView.getSettings();

        // Content URIs and file access are allowed, but scripts loaded from file URLs may not read
        // other files or other origins.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        webSettings.setDomStorageEnabled(true); //DOM Storage
        //打开js支持
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        // 扩大比例的缩放
        webSettings.setLoadWithOverviewMode(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //启动后允许加载插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);  //是否开启安全模式
        }
        // This static call turns off remote debugging of WebView contents for the whole process;
        // the API exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // SINGLE_COLUMN lays content out to fit the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void setupWebClients() {
        webView.setWebViewClient(new WebViewClient() {

            // Requests a new layout for every resource the page loads, so the view re-measures as
            // content arrives.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                view.requestLayout();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Chooses the web or fail view from the flag as it stands since the last page
                // start.
                if (!loadFailed) {
                    showWebView();
                } else {
                    showFailView();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);

                // Clears any failure from an earlier load before the new load is shown as loading.
                loadFailed = false;
                showLoadingView();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only marks the failure; the fail view is shown later, in onPageFinished.
                super.onReceivedError(webView, i, s, s1);

                loadFailed = true;
            }
        });
        // Registered under the name cc, so page scripts reach it as window.cc; every method here
        // is an empty stub or returns null, false or 0, except getLanguageCode.
        webView.addJavascriptInterface(new CCWebViewJs() {
            @Override
            public void onEvent(String id, String label) {
            }

            @Override
            public void toast(String text, int duration) {
            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public String getChannel() {
                return null;
            }

            @Override
            public String getVersionName() {
                return null;
            }

            @Override
            public String getVersionCode() {
                return null;
            }

            @Override
            public int getSystemBarHeight() {
                return 0;
            }

            @Override
            public String getToken() {
                return null;
            }

            @Override
            public String getUserName() {
                return null;
            }

            @Override
            public String getUserIcon() {
                return null;
            }

            // Carries @JavascriptInterface, which Android requires from API 17 for a method to be
            // callable from page scripts; it returns LanguageUtils' language tag.
            @JavascriptInterface
            @Override
            public String getLanguageCode() {
                return LanguageUtils.getInstance().getLanguageTag();
            }

            @Override
            public void onSyncUserInfo() {

            }

            @Override
            public boolean onBackPressed() {
                return false;
            }

            @Override
            public void onNavigationOnClick() {

            }

            @Override
            public void openTopicDetail(String postId) {

            }

            @Override
            public boolean hasRealNameAuth() {
                return false;
            }

            @Override
            public boolean hasBindPhone() {
                return false;
            }

            @Override
            public void upgradeApp() {

            }

            @Override
            public void saveQRCode(String url) {

            }

            @Override
            public void onTaskFinish(int taskType, int taskId) {

            }

            @Override
            public void joinQQGroup(String number) {

            }

            @Override
            public void payOrder(String json) {

            }

            @Override
            public void share(String url, String title, String title2, String detail) {

            }

            @Override
            public void shareToQQ(String url, String title, String title2, String detail) {

            }

            @Override
            public void shareToWeiBo(String url, String title, String title2, String detail) {

            }

            @Override
            public void shareToWeiXin(String url, String title, String title2, String detail) {

            }

            @Override
            public void shareToMoments(String url, String title, String title2, String detail) {

            }

            @Override
            public void installApp(String apkUrl, String fileName) {

            }

            @Override
            public void uninstallApp(String packageName) {

            }

            @Override
            public void selectPicture(int selectCount) {

            }

            @Override
            public void loginOut() {

            }

            @Override
            public void gotoLogin() {

            }

            @Override
            public void join(String qqNum) {

            }

            @Override
            public void openUrl(String url, String path) {

            }

            @Override
            public void openApp(String url) {

            }

            @Override
            public void openVideoAd(int delayTime) {

            }

            @Override
            public void openVideoAd() {

            }

            @Override
            public void gotoScheme(String schemeUri) {

            }

            @Override
            public void popWindow(String scheme) {

            }

            @Override
            public void closeWindow() {

            }

            @Override
            public void copyText(String text) {

            }
        }, "cc");//将JavaScript方法注册
    }

    private void releaseWebView() {
        // Stops any load and unregisters the cc bridge, then destroys the WebView; any later call
        // on webView is invalid.
        webView.stopLoading();
        webView.removeJavascriptInterface("cc");
        webView.destroy();
    }

    /**
     * Read at click time, so it may be set after show() as long as that happens before the tap.
     */
    public PrivacyAgreementDialog setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
        return this;
    }

    public PrivacyAgreementDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Each of the three show methods leaves exactly one of the fail, web and loading views
     * visible.
     */
    private void showFailView() {
        failView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showWebView() {
        failView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        failView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
}
