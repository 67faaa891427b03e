/*
 * Checks the first-run window, InitActivity: the privacy dialog on a first start, agreeing to it
 * or cancelling it, the direct path to home on later starts, and the window's shape and fragment
 * count. The guide-shown flag on BoxApplication.instance tells a first start from a later one, and
 * a test toggles it to act as a later start.
 */
package cn.torvolix.fragment.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.renvonex.fragment.MainFragment;
import cn.torvolix.AppTest;
import cn.torvolix.InitActivity;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.utils.user.UserManager;

public class FirstRunTest extends AppTest {

    @Test
    public void agreeingLeadsHomeWithTheServersCounts() {
        MainActivity home = startToHome();
        // Agreeing sets the guide-shown flag, and the home screen hosts MainFragment first.
        assertTrue(BoxApplication.instance.isGuideShown());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
        // The device login at start gives the new user the server's three free text uses.
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        TextView textTimes = home.findViewById(R.id.tv_text_translation_times);
        // The count reaches the view only after the login reply is handled on the main looper, so
        // the test polls the text instead of reading it once.
        waitFor("the text count", () -> textTimes.getText().toString().equals("3 left"));
    }

    @Test
    public void laterStartGoesStraightHome() {
        // Marks the guide as shown before the activity starts, as a later start would find it.
        BoxApplication.instance.toggleGuideShown();
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertTrue(init.getSupportFragmentManager().getFragments().get(0) instanceof InitFragment);
        assertNull(ShadowDialog.getLatestDialog());
        // The move to home is posted with a delay, and a second of looper time lets it run.
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingThePrivacyDialogCloses() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog, finishes the activity and leaves the guide flag unset.
        privacy.findViewById(R.id.dlg_privace_agreement_cancel).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(init.isFinishing());
        assertFalse(BoxApplication.instance.isGuideShown());
    }

    /** The privacy dialog floats over the guide as a dialog window. */
    @Test
    public void thePrivacyDialogFloats() {
        Robolectric.buildActivity(InitActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().getWindow().isFloating());
    }

    /** Turning the device keeps one screen in the first-run window, not a second one stacked on it. */
    @Test
    public void rotatingKeepsOneScreen() {
        // recreate builds the activity again from its saved state, as a rotation does; restored
        // fragments plus a newly added one would give a count of two.
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().recreate().get();
        assertEquals(1, init.getSupportFragmentManager().getFragments().size());
    }
}
