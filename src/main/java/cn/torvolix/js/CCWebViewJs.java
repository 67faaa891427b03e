/*
 * Lists the calls a loaded page can make on the bridge. They cover reading app, device and user
 * details, opening screens, links, schemes and apps, sharing, paying, showing ads, reporting
 * events and task results, and closing or titling the window. Arguments are plain strings and
 * ints.
 */
package cn.torvolix.js;

/**
 * What a web page can call on the object added to it as "cc". Implementers mark each method
 * with @JavascriptInterface.
 */
public interface CCWebViewJs {

    void closeWindow();

    void copyText(String text);

    String getChannel();

    String getLanguageCode();

    int getSystemBarHeight();

    String getToken();

    String getUserIcon();

    String getUserName();

    boolean hasBindPhone();

    boolean hasRealNameAuth();

    String getVersionCode();

    String getVersionName();

    void gotoLogin();

    void gotoScheme(String url);

    void installApp(String packageName, String url);

    void join(String content);

    void joinQQGroup(String key);

    void loginOut();

    boolean onBackPressed();

    void onEvent(String eventId, String name);

    void onSyncUserInfo();

    void onNavigationOnClick();

    void onTaskFinish(int taskId, int value);

    void openVideoAd();

    /**
     * The int is chosen by the page, and the no-argument form is kept alongside it.
     */
    void openVideoAd(int ads);

    void openApp(String url);

    void openTopicDetail(String id);

    void openUrl(String url, String title);

    /**
     * The whole order comes as one JSON string, which the implementer parses.
     */
    void payOrder(String json);

    void popWindow(String url);

    void saveQRCode(String key);

    void selectPicture(int type);

    void setTitle(String title);

    void share(String title, String content, String url, String img);

    void shareToMoments(String title, String content, String url, String img);

    void shareToQQ(String title, String content, String url, String img);

    void shareToWeiBo(String title, String content, String url, String img);

    void shareToWeiXin(String title, String content, String url, String img);

    void toast(String content, int time);

    void uninstallApp(String url);

    void upgradeApp();
}
