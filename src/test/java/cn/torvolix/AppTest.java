package cn.torvolix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.torvolix.utils.GooglePayManager;
import cn.torvolix.utils.helper.AdTaskManager;
import cn.torvolix.utils.user.GoogleLoginHelper;
import cn.torvolix.utils.user.UserManager;
import cn.torvolix.utils.user.UserObserverHub;

/**
 * Runs the app as it is joined (the manifest's Application, its launcher) against the API stand-in
 * on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/%s");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Each test gets a new Application, but the classes (and so the app's singletons) live on:
     * those holding the user, the ad tasks and the billing state are dropped for the next one.
     */
    @After
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{UserManager.class, UserObserverHub.class, AdTaskManager.class,
                GooglePayManager.class, GoogleLoginHelper.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper, letting replies from the server's threads arrive, until done. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the delayed posts of the main looper run, such as the start screen's pause. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the activity that from asked for last. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** First start: the guide's privacy dialog is agreed to, and the home screen opens. */
    public static MainActivity startToHome() {
        // The device's Android id, which the silent device login at start sends; on a device the
        // system table hands the read on to the secure one, which the host here does not.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.dlg_privace_agreement_agree).performClick();
        idleFor(1000);
        return openNext(init, MainActivity.class);
    }
}
