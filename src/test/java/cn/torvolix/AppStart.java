/*
 * Drives the app from launch through each screen it opens, saving a picture of every one. shoot
 * draws the activity's window into a bitmap, centres any showing dialog on top, and writes a
 * numbered PNG. The loop builds each activity the current one started, then stops once two seconds
 * pass with no new start.
 */
package cn.torvolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: starts the API stand-in, then the app from its
 * launcher as on a device, agrees to the first-run privacy dialog as a new user would, follows each
 * activity the app starts and writes a PNG of each screen it shows to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    /**
     * Relative to the working directory the run is started from.
     */
    private final File dir = new File("target/screens");
    /**
     * Numbers the files in the order they were taken; it is shared by every call to shoot.
     */
    private int count;

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        setDeviceId();
        Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        idleFor(500);
        // The privacy dialog may be absent or closed, so both cases are checked before tapping
        // agree.
        Dialog privacy = ShadowDialog.getLatestDialog();
        shoot(activity, privacy);
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.dlg_privace_agreement_agree).performClick();
        }
        for (Intent next; (next = nextStarted(activity)) != null; ) {
            // The next activity's class is loaded by the name in the intent's component.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            waitFor("the screen's first replies", () -> true);
            idleFor(1000);
            shoot(activity, null);
        }
    }

    private Intent nextStarted(Activity activity) {
        // Two seconds of idle give the current screen time to start its next activity before the
        // check.
        idleFor(2000);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void shoot(Activity activity, Dialog dialog) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so an unlaid-out window still gets a one-pixel
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog: a 900-wide dialog on a 1080-wide window is shifted right by 90.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The first shot of InitActivity is written as "01-InitActivity.png".
        File file = new File(dir, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
