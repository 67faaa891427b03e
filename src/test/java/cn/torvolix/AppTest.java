package cn.torvolix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.utils.LanguageUtils;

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
     * A device creates the manifest's content providers as the app starts; the host here creates
     * one only once it is asked for (Robolectric issue 8461).
     */
    @Before
    public void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Ends each test as the process would end: the app's singletons, which hold the Application
     * and its preferences, are dropped so that the next test's Application builds them anew.
     */
    @After
    public void endProcess() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private static final String[] SINGLETONS = {
            "config.AppConfig", "cn.jaldenex.ocr.aidl.OcrRequestController", "cn.jaldenex.ocr.helper.OcrRecognizer",
            "cn.jaldenex.ocr.helper.CallbackDispatcher", "cn.jaldenex.ocr.helper.OcrResultDispatcher",
            "cn.jaldenex.ocr.helper.ScreenCapturer", "cn.jaldenex.ocr.helper.TranslateHelper",
            "cn.jaldenex.ocr.helper.OcrCallbackManager", "cn.jaldenex.ocr.base.OcrApplication",
            "cn.torvolix.utils.LanguageUtils", "cn.torvolix.utils.user.UserManager",
            "cn.torvolix.utils.user.UserObserverHub", "cn.torvolix.utils.user.GoogleLoginHelper", "cn.torvolix.utils.LanguageTransHelper",
            "cn.torvolix.utils.GooglePayManager", "cn.torvolix.utils.helper.CameraHelper",
            "cn.torvolix.utils.helper.upload.UploadManager", "cn.torvolix.utils.helper.AdTaskManager",
            "cn.torvolix.utils.helper.FloatingSettingHelper", "cn.torvolix.utils.helper.DialogManager",
            "cn.torvolix.utils.helper.ImagePicker", "cn.torvolix.utils.VipCenterHelper",
            "com.garnorio.helper.LifecycleDispatcher", "com.garnorio.utils.ToastUtils"};

    /** Runs the main looper, letting replies from the server's threads arrive, until done. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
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

    /**
     * The device's Android id, which the silent device login at start sends; on a device the system
     * table hands the read on to the secure one, which the host here does not.
     */
    public static void setDeviceId() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** A screen type's pair saved as the user's picks of English and the target would save it. */
    public static void saveEnglishTo(int type, String target) {
        waitFor("the language list", () -> !LanguageUtils.getInstance().getAllLanguages().isEmpty());
        LanguageTransBean pair = new LanguageTransBean();
        for (LanguageBean language : LanguageUtils.getInstance().getAllLanguages()) {
            if (language.code.equals("en")) {
                pair.firstLanguage = language;
            } else if (language.code.equals(target)) {
                pair.secondLanguage = language;
            }
        }
        LanguageUtils.getInstance().saveTransBean(type, pair);
    }

    /** The text that tesseract reads in a picture, as a user reads the screen. */
    public static String readText(Bitmap picture) throws Exception {
        File png = File.createTempFile("seen", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng").start();
        return new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** First start: the guide's privacy dialog is agreed to, and the home screen opens. */
    public static MainActivity startToHome() {
        setDeviceId();
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.dlg_privace_agreement_agree).performClick();
        idleFor(1000);
        return openNext(init, MainActivity.class);
    }
}
