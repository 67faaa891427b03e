/*
 * Robolectric tests of how the home screen grants translation uses: a rewarded ad credits three
 * uses, the server's daily ad cap turns the ad button into a VIP offer, and an empty quota blocks
 * the photo button unless the user is VIP. Each test starts at home and waits for the device
 * login. The ad tests also wait until AdTaskManager reports ads left. The server keeps the device
 * user between tests of the class, so the ad tests compare counts against values read just before
 * each click rather than fixed totals.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.dialog.GetTimesDialog;
import cn.torvolix.utils.helper.AdTaskManager;
import cn.torvolix.utils.helper.DialogManager;
import cn.torvolix.utils.user.UserManager;

public class HomeUsesTest extends AppTest {

    /**
     * Waits for the login first, since the ad tasks are only asked for after it.
     */
    private MainActivity homeWithAdTasks() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // The home screen asks for the ad tasks again once the login is in.
        waitFor("the ad tasks", () -> AdTaskManager.getInstance().hasRemainingAdCount());
        return home;
    }

    /** A rewarded ad from the home screen credits the server's reward, shown in a dialog and the counts. */
    @Test
    public void rewardedAdCreditsUses() {
        MainActivity home = homeWithAdTasks();
        TextView textTimes = home.findViewById(R.id.tv_text_translation_times);
        // The expected label is built before the click: with 2 uses left it is "5 left".
        // getRemainingTimes is called with 1 as it stands.
        String credited = (UserManager.getInstance().getRemainingTimes(1) + 3) + " left";
        home.findViewById(R.id.layout_see_ad_video).performClick();
        // The reward arrives asynchronously, so the test polls the label instead of asserting
        // right after the click.
        waitFor("the reward", () -> textTimes.getText().toString().equals(credited));
        // The latest dialog is the reward notice opened once the credit lands.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_content);
        assertEquals("You got 3 more translations.", message.getText().toString());
    }

    /** Past the server's daily cap of five no ad is shown; the dialog offers VIP instead. */
    @Test
    public void dailyCapRefusesMoreAds() {
        // The server keeps the device user, and its ads of the day, between the tests of a class.
        MainActivity home = homeWithAdTasks();
        // Up to five ads, stopping early once AdTaskManager reports none left. Earlier tests in
        // the class may already have used some of the day's ads.
        for (int ad = 0; ad < 5 && AdTaskManager.getInstance().hasRemainingAdCount(); ad++) {
            // Read fresh on each pass, before the click, so the lambda compares against a value
            // that is effectively final.
            int pool = UserManager.getInstance().getUser().remainingTranslateTimes + 3;
            home.findViewById(R.id.layout_see_ad_video).performClick();
            // Each ad must raise the pool by exactly three before the next click.
            waitFor("reward " + ad, () -> UserManager.getInstance().getUser().remainingTranslateTimes == pool);
        }
        assertFalse(AdTaskManager.getInstance().hasRemainingAdCount());
        // Read after the cap so the refused click can be shown to leave it unchanged.
        int pool = UserManager.getInstance().getUser().remainingTranslateTimes;
        home.findViewById(R.id.layout_see_ad_video).performClick();
        // With no ads left the click shows this dialog, not an ad.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Watch an ad", ((TextView) offer.findViewById(R.id.dlg_notice_title)).getText().toString());
        assertEquals(pool, UserManager.getInstance().getUser().remainingTranslateTimes);
        // The dialog's confirm button starts a BaseActivity; its fragment extra names the screen
        // opened.
        offer.findViewById(R.id.dlg_notice_sure).performClick();
        assertEquals(VipCenterFragment.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
    }

    /** With no uses left the photo button offers more uses; a VIP user goes on. */
    @Test
    public void emptyQuotaPromptsButVipBypasses() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        // Both counters are zeroed and saved so the photo button sees an empty quota.
        UserLoginBean user = UserManager.getInstance().getUser();
        user.photoTranslateTimes = 0;
        user.remainingTranslateTimes = 0;
        UserManager.getInstance().saveUser(user);
        home.findViewById(R.id.tv_photo_translation).performClick();
        assertNotNull(DialogManager.getInstance().findDialog(home, GetTimesDialog.class));
        // Nothing was started: the camera screen stays closed while the prompt shows.
        assertNull(shadowOf(home).getNextStartedActivity());

        user.isVip = UserLoginBean.TYPE_VIP;
        // VIP until one day from now: 24 * 3600 * 1000 = 86,400,000 ms ahead.
        user.vipEndTime = System.currentTimeMillis() + 24 * 3600 * 1000L;
        UserManager.getInstance().saveUser(user);
        // Hiding the counts shows that home has picked up the saved VIP state, so the next click
        // takes the VIP path.
        waitFor("the counts hidden", () -> home.findViewById(R.id.tv_photo_translation_times).getVisibility() == View.GONE);
        home.findViewById(R.id.tv_photo_translation).performClick();
        // The fragment extra is matched by suffix alone.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(BaseActivity.EXTRA_FRAGMENT_CLASS).endsWith("CameraTranslationFragment"));
    }
}
