/*
 * Checks how screens hosted by BaseActivity open, close and take new intents, each test starting
 * from the home screen that AppTest's first-start path reaches. A click or link starts an intent,
 * openNext builds the started activity from it under Robolectric, and the asserts read the hosted
 * fragment's class name, its state or the next intent the activity asked for.
 */
package cn.torvolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.renvonex.fragment.MainFragment;
import cn.renvonex.fragment.VipCenterFragment;
import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;

public class BaseActivityTest extends AppTest {

    @Test
    public void aScreenOpensInBaseActivityAndBackClosesIt() {
        MainActivity home = startToHome();
        // As on a device, an activity that the manifest does not declare cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The member-center entry on home starts BaseActivity with the VIP center's class name as
        // its fragment extra; with checkActivities on, this start throws if the manifest does not
        // declare the activity.
        home.findViewById(R.id.layout_be_vip_now).performClick();
        BaseActivity screen = openNext(home, BaseActivity.class);
        assertEquals(VipCenterFragment.class.getName(), screen.getFragmentClass());
        assertTrue(screen.getCurrentFragment() instanceof VipCenterFragment);
        assertTrue(screen.getCurrentFragment().isResumed());
        // The page does not take the back press, so the activity closes.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void homeTakesTheFirstBackPressAndClosesOnTheSecond() {
        MainActivity home = startToHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewIntentReachesTheHostedFragment() {
        MainActivity home = startToHome();
        // The intent names MainActivity as host and MainFragment as page with no arguments, so the
        // extra added next is the only argument the fragment can receive.
        Intent intent = BaseActivity.createIntent(home, MainActivity.class, MainFragment.class, null);
        intent.putExtra("show_member_center", true);
        home.onNewIntent(intent);
        assertTrue(home.getCurrentFragment().getArguments().getBoolean("show_member_center"));
        // The flag makes home start the member center as a BaseActivity screen, which the test
        // reads back through the fragment-class extra.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipCenterFragment.class.getName(), next.getStringExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
    }

    @Test
    public void aHomeStartedByALinkOpensTheMemberCenter() {
        // The first start agrees to the privacy dialog, and its home is closed before the link
        // arrives.
        startToHome().finish();
        SchemeActivity link = Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW,
                new SchemeActivity.UriBuilder("/vip_center").build())).setup().get();
        // The link activity starts MainActivity, which in turn starts the member-center screen.
        MainActivity home = openNext(link, MainActivity.class);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VipCenterFragment.class.getName(), next.getStringExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
    }
}
