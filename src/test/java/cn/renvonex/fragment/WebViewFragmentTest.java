/*
 * A Robolectric test of the web page screen and its JavaScript bridge. It opens the Me screen from
 * the main fragment's toolbar, then the privacy page, and checks the URL loaded. Next it calls the
 * page's "cc" bridge object directly and checks that the screen's title and the clipboard follow.
 * Finally it signs out and checks that, after the next device login, the page is sent a
 * loginSucceed call with the new token.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.js.CCWebViewJs;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.widget.toolbar.TitleBarLayout;
import config.ApiConfig;

public class WebViewFragmentTest extends AppTest {

    @Test
    public void pageCallsTheBridgeAndHearsOfLogin() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        ((MainFragment) home.getCurrentFragment()).onToolbarBackClicked();
        BaseActivity me = openNext(home, BaseActivity.class);
        me.findViewById(R.id.item_layout_privacy).performClick();
        WebViewFragment page = (WebViewFragment) openNext(me, BaseActivity.class).getCurrentFragment();
        ShadowWebView web = shadowOf(page.webView);
        // The privacy page that the API stand-in serves.
        assertEquals(String.format(ApiConfig.getBaseUrl(), "privacy"), web.getLastLoadedUrl());

        // What the page's script would call on its "cc" object.
        CCWebViewJs cc = (CCWebViewJs) web.getJavascriptInterface("cc");
        cc.setTitle("Offer");
        cc.copyText("CODE-42");
        // Idling runs any work the bridge calls posted to the main thread before the title and
        // clipboard are read.
        idleFor(0);
        assertEquals("Offer", ((TitleBarLayout) page.toolbar).titleView.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) me.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Signing out and the device login that follows: the page hears of the new login.
        me.findViewById(R.id.tv_to_sign_out).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.dlg_notice_sure).performClick();
        // The sign-out confirm triggers a new device login; the test waits until it is in before
        // reading the page's last script.
        idleFor(1000);
        waitFor("login again", () -> UserManager.getInstance().isLoggedIn());
        assertEquals("javascript:loginSucceed(\"" + UserManager.getInstance().getUserToken() + "\")",
                web.getLastEvaluatedJavascript());
    }
}
