package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.utils.user.UserManager;

public class GameArchiveFragmentTest extends AppTest {

    @Test
    public void thePickedLinkServesTheNextRequest() {
        String api = "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
        String base = System.getProperty("api.base");
        // The setting alone now names a path the stand-in does not have.
        System.setProperty("api.base", api.replace("/app/", "/none/") + "%s");
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A link saved on an earlier visit, as the screen saves a tapped one.
            app.getSharedPreferences("game_archive", Context.MODE_PRIVATE).edit().putBoolean(api, true).commit();
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                    BaseActivity.createIntent(app, MainActivity.class, GameArchiveFragment.class, null)).setup();
            MainActivity debug = screen.get();
            ViewGroup links = debug.findViewById(R.id.fragment_game_archive_layout_content);
            assertEquals(3, links.getChildCount());
            TextView saved = links.getChildAt(2).findViewById(R.id.fragment_game_archive_layout_item_link);
            assertEquals(api, saved.getText().toString());
            links.getChildAt(2).performClick();
            debug.findViewById(R.id.fragment_game_archive_layout_btn).performClick();
            // Confirming kills the process a second later; closing the screen first drops that.
            // The new process would hold no user in memory: this one signs out as the Me page does.
            screen.destroy();
            UserManager.getInstance().logout(debug);
            idleFor(500);
            assertFalse(UserManager.getInstance().isLoggedIn());

            startToHome();
            waitFor("device login at the picked link", () -> UserManager.getInstance().isLoggedIn());
        } finally {
            System.setProperty("api.base", base);
        }
    }

    /** A saved link picked and then deleted is not the one that confirming stores and restarts with. */
    @Test
    public void aPickedLinkDeletedIsNotConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        String gone = "http://127.0.0.1:1/app/";
        app.getSharedPreferences("game_archive", Context.MODE_PRIVATE).edit().putBoolean(gone, true).commit();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                BaseActivity.createIntent(app, MainActivity.class, GameArchiveFragment.class, null)).setup();
        ViewGroup links = screen.get().findViewById(R.id.fragment_game_archive_layout_content);
        links.getChildAt(2).performClick();
        links.getChildAt(2).findViewById(R.id.fragment_game_archive_layout_item_del).performClick();
        screen.get().findViewById(R.id.fragment_game_archive_layout_btn).performClick();
        screen.destroy();
        assertEquals(2, links.getChildCount());
        assertNotEquals(gone, GameArchiveFragment.getSavedLink(app));
    }
}
