package cn.jaldenex.ocr.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;


import apiserver.ApiServer;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.floating.bean.FloatingSettings;
import cn.jaldenex.ocr.helper.ScreenCapturer;
import cn.jaldenex.ocr.service.ScreenShotService;
import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.activity.SchemeActivity;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.utils.helper.FloatingSettingHelper;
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

    private MainActivity home;

    /**
     * Each test is a new start of the app: no settings helper holds an earlier test's store, and
     * no recognition is left running.
     */
    @Before
    public void freshSettings() {
        ReflectionHelpers.setStaticField(FloatingSettingHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(OcrApplication.class, "recognizing", false);
    }

    /** Home's ball switch, with the overlay allowed and the screen-record notice agreed to. */
    private PermissionActivity askForCapture() {
        if (home == null) {
            home = startToHome();
            waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        }
        ShadowSettings.setCanDrawOverlays(true);
        home.findViewById(R.id.layout_open_float).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_notice_sure).performClick();
        PermissionActivity host = openNext(home, PermissionActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        return host;
    }

    /**
     * The capture consent answered as the system would, with a projection token; the service
     * starts before home comes back.
     */
    private void switchOn() {
        PermissionActivity host = askForCapture();
        Intent consent = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent granted = new Intent();
        granted.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(host).receiveResult(consent, Activity.RESULT_OK, granted);
        assertTrue(host.isFinishing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service = Robolectric.buildService(ScreenShotService.class, start).create().startCommand(0, 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    /** A screen of English text, drawn with the device's graphics. */
    private static Bitmap drawScreen(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(36);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 30, 150 + 250 * i, paint);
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
        return readText(picture);
    }

    @Test
    public void tapTranslatesTheScreenAndSwitchingOffStops() throws Exception {
        screen = drawScreen("Good morning");
        switchOn();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // Text translation opened over home: one ball, on the screen in front; one tap sends one
        // request and spends one use.
        home.findViewById(R.id.tv_text_translation).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        BaseActivity text = openNext(home, BaseActivity.class);
        assertEquals(1, balls());
        int uses = UserManager.getInstance().getRemainingTimes(4);
        int requests = ApiServer.REQUESTS.size();
        shown(R.id.floating_edge_icon).performClick();
        String overlay = readOverlay();
        assertTrue(overlay, overlay.contains("Buenos"));
        idleFor(1000);
        assertEquals(1, ApiServer.REQUESTS.subList(requests, ApiServer.REQUESTS.size()).stream().filter(r -> "translate".equals(r.get("path"))).count());
        assertEquals(uses - 1, UserManager.getInstance().getRemainingTimes(4));

        // Back home and off: the service leaves the foreground and drops the capture consent, and
        // the ball is gone at once.
        text.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(text);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals(1, balls());
        home.findViewById(R.id.layout_open_float).performClick();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertFalse(ScreenCapturer.getInstance().hasProjectionIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, balls());
    }

    /** Turned on in landscape, a tap reads the text at the right of the wide screen. */
    @Test
    public void inLandscapeATapReadsTheWholeWidth() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        // The words lie at x 300-466, past the 320 pixels of the portrait screen's width.
        screen = Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888);
        new Canvas(screen).drawBitmap(drawScreen("Thank you"), 270, 0, null);
        switchOn();
        shown(R.id.floating_edge_icon).performClick();
        String overlay = readOverlay();
        assertTrue(overlay, overlay.contains("Gracias"));
        // A new server for the tests after, which count on the free ball use spent here.
        stopServer();
        startServer();
    }

    @Test
    public void settingsReachTheBallAndADragCropsToItsRectangle() throws Exception {
        screen = drawScreen("Good morning", "Thank you");
        switchOn();
        shadowOf(home).clickMenuItem(R.id.menu_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        ImageView ball = (ImageView) shown(R.id.floating_edge_icon);
        int width = ((BitmapDrawable) ball.getDrawable()).getBitmap().getWidth();
        ((SeekBar) settings.findViewById(R.id.seek_ball_size)).setProgress(FloatingSettingHelper.getInstance().getFloatingSetting().getSizeProgress() + 40);
        assertEquals(width + 20, ((BitmapDrawable) ball.getDrawable()).getBitmap().getWidth());
        ((SeekBar) settings.findViewById(R.id.seek_ball_transparency)).setProgress(50);
        assertTrue(((BitmapDrawable) ball.getDrawable()).getBitmap().hasAlpha());
        settings.findViewById(R.id.rb_ball_regional_translate).performClick();
        settings.findViewById(R.id.tv_ball_complete_setting).performClick();
        assertFalse(FloatingSettingHelper.getInstance().getFloatingSetting().isFullTranslation());

        // A later start: off (home's ball is released), the process's memory of the settings gone
        // (the stored ones stay), on again; the new ball has the saved size, the drag below the
        // saved region mode.
        home.findViewById(R.id.layout_open_float).performClick();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        ReflectionHelpers.setStaticField(FloatingSettingHelper.class, "instance", null);
        OcrApplication.getInstance().setFloatingBean(new FloatingSettings());
        switchOn();
        ball = (ImageView) shown(R.id.floating_edge_icon);
        assertEquals(width + 20, ((BitmapDrawable) ball.getDrawable()).getBitmap().getWidth());

        // Region mode: a tap opens the selection, and dragging the ball from its place (255, 65)
        // draws the rectangle (20, 65)-(279, 266), which holds the first line only.
        ball.performClick();
        View root = ball.getRootView();
        drag(root, MotionEvent.ACTION_DOWN, 279, 89);
        drag(root, MotionEvent.ACTION_MOVE, 150, 200);
        drag(root, MotionEvent.ACTION_MOVE, 20, 290);
        drag(root, MotionEvent.ACTION_UP, 20, 290);
        String overlay = readOverlay();
        assertTrue(overlay, overlay.contains("Buenos"));
        assertFalse(overlay, overlay.contains("Gracias"));
    }

    @Test
    public void outOfUsesTheBallOffersTheLinks() {
        screen = drawScreen("Good morning");
        switchOn();
        // The server's counts once the ball's uses are spent.
        UserManager.getInstance().updateTranslateTimes(new TextTranslateBean());
        shown(R.id.floating_edge_icon).performClick();
        waitFor("the link panel", () -> shown(R.id.floating_panel_get_times) != null);
        shown(R.id.floating_panel_get_times).performClick();
        assertEquals("/vip_center", nextScheme().getPath());
        shown(R.id.floating_edge_icon).performClick();
        waitFor("the link panel", () -> shown(R.id.floating_panel_watch_ad) != null);
        shown(R.id.floating_panel_watch_ad).performClick();
        assertEquals("/watch_ad_video", nextScheme().getPath());
    }

    private static Uri nextScheme() {
        waitFor("a link", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SchemeActivity.class.getName(), link.getComponent().getClassName());
        return link.getData();
    }

    @Test
    public void aRefusedCaptureLeadsToTheNoticeAndAppSettings() {
        PermissionActivity host = askForCapture();
        Intent consent = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(consent, Activity.RESULT_CANCELED, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.toast_permission_translation), ((TextView) notice.findViewById(R.id.dlg_notice_content)).getText().toString());
        notice.findViewById(R.id.dlg_notice_sure).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.torvolix", settings.getDataString());
        assertTrue(host.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** A touch at a point of the screen, on the ball's window that started at (255, 65). */
    private static void drag(View root, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        event.offsetLocation(-255, -65);
        root.dispatchTouchEvent(event);
    }

    /** How many ball windows the app has added. */
    private static int balls() {
        int count = 0;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.floating_edge_icon) != null) {
                count++;
            }
        }
        return count;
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
