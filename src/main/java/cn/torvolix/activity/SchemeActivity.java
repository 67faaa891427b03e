package cn.torvolix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.torvolix.application.BoxApplication;

import navigation.Navigator;

/**
 * Opens the app's fygj: links: /vip_center brings up the member center on the home page and
 * /watch_ad_video has the home page play a reward video. Finishes at once.
 */
public class SchemeActivity extends Activity {

    public static final String SCHEME = "fygj";
    public static final String HOST = "app";

    public static void openUri(String uri) {
        openUri(Uri.parse(uri));
    }

    public static void openUri(Uri uri) {
        Context context = BoxApplication.instance;
        Intent intent = new Intent(context, SchemeActivity.class);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Handles the link; false for a link that is not fygj: or names no known path.
     */
    public static boolean handleUri(Context context, Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String path = uri.getPath();
        if ("/vip_center".equals(path)) {
            Navigator.openHome(context, "show_member_center");
            return true;
        }
        if ("/watch_ad_video".equals(path)) {
            Navigator.openHome(context, "show_ad_video");
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleUri(this, getIntent().getData());
        finish();
    }

    /**
     * Builds fygj://app/path.
     */
    public static class UriBuilder {
        private final Uri.Builder builder;

        public UriBuilder(String path) {
            builder = new Uri.Builder().scheme(SCHEME).authority(HOST).path(path);
        }

        public UriBuilder appendQueryParameter(String key, String value) {
            builder.appendQueryParameter(key, value);
            return this;
        }

        public Uri build() {
            return builder.build();
        }
    }
}
