package cn.jaldenex.ocr.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import cn.jaldenex.ocr.helper.ScreenCapturer;
import cn.jaldenex.ocr.service.ScreenShotService;
import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.utils.user.UserManager;
import permission.PermissionActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "es", shadows = FloatingTranslationTest.ShadowProjection.class)
public class FloatingTranslationTest extends AppTest {

    /** What the screen shows: English text drawn by the test, which the system's projection mirrors. */
    static Bitmap screen;

    /**
     * The system's side of a screen projection: each virtual display made from it receives the
     * screen's picture in its surface.
     */
    @Implements(MediaProjection.class)
    public static class ShadowProjection {
        @Implementation
        protected void __constructor__(Context context, IMediaProjection impl) {
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags, Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            Canvas canvas = surface.lockHardwareCanvas();
            canvas.drawBitmap(screen, 0, 0, null);
            surface.unlockCanvasAndPost(canvas);
            return RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class).createVirtualDisplay(name, width, height, dpi, surface, flags);
        }

        @Implementation
        protected void stop() {
        }
    }

    private ServiceController<ScreenShotService> service;

    /**
     * Home's ball switch, with the overlay allowed: the screen-record notice, then the capture
     * consent answered as the system would; the service starts before home comes back.
     */
    private MainActivity switchOn() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        ShadowSettings.setCanDrawOverlays(true);
        home.findViewById(R.id.layout_open_float).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        PermissionActivity host = openNext(home, PermissionActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        Intent consent = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent granted = new Intent();
        granted.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(host).receiveResult(consent, Activity.RESULT_OK, granted);
        assertTrue(host.isFinishing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(ScreenShotService.class, start).create().startCommand(0, 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        return home;
    }

    /** A screen of English text, drawn with the device's graphics. */
    private static Bitmap drawScreen(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(36);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 10, 100 + 200 * i, paint);
        }
        return bitmap;
    }

    /** The text tesseract reads in the translation overlay, once it is on screen. */
    private static String readOverlay() throws Exception {
        // The main looper's clock is moved on with the real one, for the app's delayed posts.
        waitFor("the translation overlay", () -> {
            idleFor(20);
            return shown(R.id.floating_translate_view) != null;
        });
        idleFor(100);
        View overlay = shown(R.id.floating_translate_view);
        Bitmap picture = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(picture));
        File png = File.createTempFile("overlay", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng").start();
        return new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void tapTranslatesTheScreenAndSwitchingOffStops() throws Exception {
        screen = drawScreen("Good morning");
        MainActivity home = switchOn();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        shown(R.id.floating_edge_icon).performClick();
        assertTrue(readOverlay(), readOverlay().contains("Buenos"));

        // Off: the service leaves the foreground and drops the capture consent; the ball is gone
        // when home shows again.
        home.findViewById(R.id.layout_open_float).performClick();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(ScreenCapturer.getInstance().hasProjectionIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertNull(shown(R.id.floating_edge_icon));
    }

    /** The view with this id in a window the app has on screen. */
    private static View shown(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
