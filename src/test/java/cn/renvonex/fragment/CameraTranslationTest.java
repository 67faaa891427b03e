/*
 * Robolectric tests of the picture and photo translation screens, reached from home after the
 * device login. Album pictures come from a PNG written by the test and returned as the picker's
 * result. Camera photos come from three shadows: the format table maps JPEG to the format the
 * stream map lists, the device gives session callbacks a looper, and the session writes the static
 * sensor picture into the request's surfaces. Results are checked by reading the shown picture,
 * with the overlay drawn on top, through tesseract, and use counts by polling the user's remaining
 * times.
 */
package cn.renvonex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import cn.torvolix.AppTest;
import cn.torvolix.MainActivity;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;
import cn.torvolix.dialog.GetTimesDialog;
import cn.torvolix.utils.user.UserManager;

/**
 * Native graphics mode gives real pixels for drawText, compress and getPixels, which the surface
 * writes and the tesseract reads depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraTranslationTest.ShadowFormats.class, CameraTranslationTest.ShadowCamera.class, CameraTranslationTest.ShadowCaptureSession.class})
public class CameraTranslationTest extends AppTest {

    /** What the camera sees: the test's picture, as the sensor holds it (turned a quarter). */
    static Bitmap sensor;

    /** The camera's format tables: on a device, a JPEG image travels in a buffer of BLOB format. */
    @Implements(className = "android.media.PublicFormatUtils")
    public static class ShadowFormats {
        @Implementation
        protected static int getHalFormat(int format) {
            // Only JPEG is remapped; every other format passes through, so the stream map can list
            // JPEG sizes under the remapped value and preview sizes under their own.
            return format == ImageFormat.JPEG ? 0x21 : format;
        }
    }

    /** The camera device: with no handler given, a device answers on the caller's looper (Robolectric's needs one). */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
    public static class ShadowCamera extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler) throws CameraAccessException {
            // A handler the caller passes is kept; only null is replaced, with one on the calling
            // thread's looper.
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /**
     * The camera's side of a still capture: the sensor's picture, as a JPEG, is written into the
     * request's surface as camera drivers do, in a square RGBA buffer.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class ShadowCaptureSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // The surfaces receive the compressed JPEG bytes themselves, packed four to a pixel,
            // not the decoded picture.
            sensor.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            int side = sensor.getWidth();
            Bitmap buffer = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            // The bitmap holds side * side * 4 bytes, 3,240,000 for the 900-pixel sensor. copyOf
            // pads the JPEG bytes with zeros to that length, since copyPixelsFromBuffer needs as
            // many bytes as the bitmap holds.
            buffer.copyPixelsFromBuffer(ByteBuffer.wrap(Arrays.copyOf(jpeg.toByteArray(), side * side * 4)));
            Paint copy = new Paint();
            // SRC blending copies each pixel's four bytes unchanged; the default mode would blend
            // by the alpha byte and alter the JPEG data.
            copy.setBlendMode(BlendMode.SRC);
            // The request's targets are read by reflection, and every target surface gets the same
            // bytes.
            Collection<Surface> targets = ReflectionHelpers.callInstanceMethod(request, "getTargets");
            for (Surface surface : targets) {
                Canvas canvas = surface.lockHardwareCanvas();
                canvas.drawBitmap(buffer, 0, 0, copy);
                surface.unlockCanvasAndPost(canvas);
            }
            return 1;
        }
    }

    /** Text in black on white, drawn with the device's graphics. */
    private static Bitmap picture(String text, int height) {
        // Pictures are 900 pixels wide with one line of 64-pixel text, baseline at (40, 170), so
        // the height must be above 170 for the text to show; callers pass 300 and 900.
        Bitmap picture = Bitmap.createBitmap(900, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText(text, 40, 170, paint);
        return picture;
    }

    /** Home's album button, the picker answered with a picture of text on white, the photo screen. */
    private static BaseActivity pickFromHome(MainActivity home, String text) throws Exception {
        // The picture goes to the app's cache directory so the picker's answer can be a file Uri.
        File file = new File(home.getCacheDir(), "album.png");
        write(picture(text, 300), file);
        home.findViewById(R.id.tv_image_translation).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The album button must start a pick activity; its result is returned with the file's Uri
        // as the data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return openNext(home, BaseActivity.class);
    }

    private static void write(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static MainActivity homeLoggedIn() {
        MainActivity home = startToHome();
        waitFor("device login", () -> UserManager.getInstance().isLoggedIn());
        return home;
    }

    private static Bitmap shown(BaseActivity screen, int id) {
        // Assumes the ImageView holds a BitmapDrawable; the bitmap returned is the one the screen
        // shows.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null until a toast has been shown; the text is read from the app's toast_text
        // view inside the toast's layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Translate, and the overlay once it is drawn. */
    private static ImageView translate(BaseActivity screen) {
        screen.findViewById(R.id.tv_camera_sync_translate_pic).performClick();
        ImageView overlay = screen.findViewById(R.id.iv_show_trans_image);
        // The blocks come back as delayed posts, so the clock is moved on while waiting.
        waitFor("the translated overlay", () -> {
            idleFor(100);
            return overlay.getDrawable() != null;
        });
        return overlay;
    }

    /** What the user sees: the overlay over the picture, read back by tesseract. */
    private static String readSeen(BaseActivity screen) throws Exception {
        // The copy is mutable, so drawing the overlay on it leaves the screen's own bitmap
        // untouched.
        Bitmap seen = shown(screen, R.id.iv_show_image).copy(Bitmap.Config.ARGB_8888, true);
        // The overlay is drawn unscaled from the same top-left corner as the picture.
        new Canvas(seen).drawBitmap(shown(screen, R.id.iv_show_trans_image), 0, 0, null);
        // The translation is drawn in white: only white is kept, as black on white, for tesseract.
        int[] pixels = new int[seen.getWidth() * seen.getHeight()];
        seen.getPixels(pixels, 0, seen.getWidth(), 0, 0, seen.getWidth(), seen.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // A pixel becomes black only when both red and blue exceed 200. White (255, 255, 255)
            // turns black, the picture's black text (0, 0, 0) turns white, and yellow (255, 255,
            // 0) turns white because its blue is 0.
            pixels[i] = Color.red(pixels[i]) > 200 && Color.blue(pixels[i]) > 200 ? Color.BLACK : Color.WHITE;
        }
        seen.setPixels(pixels, 0, seen.getWidth(), 0, 0, seen.getWidth(), seen.getHeight());
        return readText(seen);
    }

    @Test
    public void albumTextComesBackInSpanishOverThePicture() throws Exception {
        MainActivity home = homeLoggedIn();
        // The language pair is saved before the picture is picked; the Spanish text checked below
        // rests on it.
        saveEnglishTo(3, "es");
        BaseActivity screen = pickFromHome(home, "The house is red");
        // Read just before translating, so the final wait checks that this translation lowered the
        // count by one.
        int uses = UserManager.getInstance().getRemainingTimes(2);
        ImageView overlay = translate(screen);
        // Holding the picture shows the original; letting go brings the translation back.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        String read = readSeen(screen);
        assertTrue(read, read.contains("La casa es roja"));
        // The latest dialog shown during the flow must be closed once the result is on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // One picture use is spent on the server.
        waitFor("the picture count", () -> UserManager.getInstance().getRemainingTimes(2) == uses - 1);
    }

    /** A shutter tap while the camera is still starting does nothing; once it is ready the photo is shown and translated. */
    @Test
    public void cameraPhotoIsShownAndTranslated() throws Exception {
        Matrix turn = new Matrix();
        turn.postRotate(-90);
        // Being square, the turned picture stays 900 by 900, the one size the stream map offers.
        sensor = Bitmap.createBitmap(picture("The house is red", 900), 0, 0, 900, 900, turn, true);
        MainActivity home = homeLoggedIn();
        saveEnglishTo(3, "es");
        // The device's back camera, with the sizes the app reads: JPEG (BLOB, 0x21) and preview.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(900, 900)).addOutputSize(new Size(900, 900)).build());
        // Registering the characteristics as camera "0" on the CameraManager's shadow makes the
        // camera visible to the app.
        shadowOf(home.getSystemService(CameraManager.class)).addCamera("0", camera);
        // The camera permission is granted before the photo screen opens.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.tv_photo_translation).performClick();
        BaseActivity screen = openNext(home, BaseActivity.class);
        // The window's renderer (which Robolectric lacks) gives the preview its texture; the camera opens.
        TextureView preview = screen.findViewById(R.id.textureView);
        SurfaceTexture texture = new SurfaceTexture(false);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, preview.getWidth(), preview.getHeight());
        // A tap once the camera has opened, before its preview is set up, does nothing.
        shadowOf(Looper.getMainLooper()).runOneTask();
        screen.findViewById(R.id.iv_take_picture).performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Running every pending task lets the camera's start-up finish, so the second tap can take
        // the photo.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after start-up and before the shutter, so the final wait measures this one photo.
        int uses = UserManager.getInstance().getRemainingTimes(3);
        screen.findViewById(R.id.iv_take_picture).performClick();
        waitFor("the photo", () -> screen.findViewById(R.id.iv_show_image).getVisibility() == View.VISIBLE);
        // Once the photo is shown, the preview must be gone, not just covered.
        assertEquals(View.GONE, preview.getVisibility());
        translate(screen);
        String read = readSeen(screen);
        assertTrue(read, read.contains("La casa es roja"));
        // One photo use is spent on the server.
        waitFor("the photo count", () -> UserManager.getInstance().getRemainingTimes(3) == uses - 1);
    }

    @Test
    public void pictureWithoutTextTakesTheFailurePath() throws Exception {
        // An empty string draws no text, so the picked picture is plain white.
        BaseActivity screen = pickFromHome(homeLoggedIn(), "");
        screen.findViewById(R.id.tv_camera_sync_translate_pic).performClick();
        String fail = screen.getString(R.string.toast_translation_fail);
        waitFor("the failure toast", () -> fail.equals(toastText()));
        // The failure path sets no overlay drawable and still closes the latest dialog.
        assertNull(((ImageView) screen.findViewById(R.id.iv_show_trans_image)).getDrawable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPictureUsesLeftShowsThePrompt() {
        MainActivity home = homeLoggedIn();
        // The count is set to zero on the local user object, so the prompt must come from the
        // app's own record of the count.
        UserManager.getInstance().getUser().pictureTranslateTimes = 0;
        home.findViewById(R.id.tv_image_translation).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof GetTimesDialog);
        assertTrue(prompt.isShowing());
        // No picker activity may start while the prompt is shown.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rotatedPictureIsSavedToTheGallery() throws Exception {
        BaseActivity screen = pickFromHome(homeLoggedIn(), "Save me");
        screen.findViewById(R.id.tv_camera_rotate_pic).performClick();
        assertEquals(100, shown(screen, R.id.iv_show_image).getWidth());
        screen.findViewById(R.id.tv_camera_save_pic).performClick();
        String saved = screen.getString(R.string.toast_save_success);
        waitFor("the saved toast", () -> saved.equals(toastText()));
        // Only the first insert is checked: it must target external images, with a JPEG type and a
        // name such as IMG_42.jpg.
        ShadowContentResolver.InsertStatement insert = shadowOf(screen.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("IMG_\\d+\\.jpg"));
    }
}
