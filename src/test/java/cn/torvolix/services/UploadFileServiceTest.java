/*
 * Checks that UploadFileService uploads the files a web page asks for and reports back to that
 * page, and how it answers a restart. upload opens a WebViewFragment in BaseActivity and has its
 * presenter ask for the files. Robolectric only records the service start, so upload then runs the
 * service from that recorded intent. The result comes back as JavaScript evaluated in the page's
 * web view, or as a toast when a file fails.
 */
package cn.torvolix.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.renvonex.fragment.WebViewFragment;
import cn.torvolix.AppTest;
import cn.torvolix.R;
import cn.torvolix.activity.BaseActivity;

public class UploadFileServiceTest extends AppTest {

    /** Uploads the files from the web page's presenter, running the service that it starts. */
    private ShadowWebView upload(String... paths) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("url", "file:///android_asset/page.html");
        // Setting up the activity creates the fragment and its web view before the presenter is
        // used.
        WebViewFragment page = (WebViewFragment) Robolectric.buildActivity(BaseActivity.class,
                BaseActivity.createIntent(app, BaseActivity.class, WebViewFragment.class, args)).setup().get().getCurrentFragment();
        page.presenter.uploadFiles(Arrays.asList(paths));
        Intent start = shadowOf(app).getNextStartedService();
        // Flags 0 is a normal start rather than a redelivered one, and startId 1 marks it as the
        // first start.
        Robolectric.buildService(UploadFileService.class, start).create().startCommand(0, 1);
        return shadowOf(page.webView);
    }

    @Test
    public void twoFilesReachTheServerAndThePage() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Both files are written into the app's cache directory so that they exist before the
        // upload.
        File a = new File(dir, "a.png"), b = new File(dir, "b.txt");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), "text".getBytes());
        ShadowWebView web = upload(a.getPath(), b.getPath());
        waitFor("upload result", () -> web.getLastEvaluatedJavascript() != null);
        // Both paths come back in one call to the page's callbackSelectPicture, joined by a
        // semicolon in the order given.
        assertEquals("javascript:callbackSelectPicture('" + a.getPath() + ";" + b.getPath() + "')",
                web.getLastEvaluatedJavascript());
    }

    @Test
    public void aMissingFileFailsTheUpload() throws Exception {
        File a = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        String failed = RuntimeEnvironment.getApplication().getString(R.string.toast_get_token_fail_img);
        // The second path is never written, so one of the two files does not exist.
        upload(a.getPath(), new File(a.getParent(), "gone.png").getPath());
        waitFor("upload failure", () -> ShadowToast.getLatestToast() != null);
        // The toast's text view is found by the id from the resources package's R.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(resources.R.id.toast_text);
        assertEquals(failed, toast.getText().toString());
    }

    /** The system restarting the sticky service with no intent, after its process was killed, leaves it running. */
    @Test
    public void aRestartWithoutAnIntentKeepsTheServiceRunning() {
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        // A null intent with startId 2 is how the system restarts the service; START_STICKY asks
        // the system to restart it again later.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
    }
}
