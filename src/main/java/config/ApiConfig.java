package config;

import android.text.TextUtils;

import cn.renvonex.fragment.GameArchiveFragment;
import cn.torvolix.BuildConfig;
import cn.torvolix.application.BoxApplication;

/**
 * Where the app's API is. The base URL is a format string whose %s takes the path, e.g.
 * "http://127.0.0.1:8080/app/%s" with "user/info".
 */
public class ApiConfig {

    /**
     * The API stand-in server on this machine (stubs/apiserver), unless the system property
     * api.base names another format string.
     */
    public static final String LOCAL_BASE_URL = "http://127.0.0.1:8080/app/%s";

    /**
     * The link confirmed on the debug screen (GameArchiveFragment) when there is one, else the
     * local setting.
     */
    public static String getBaseUrl() {
        if (BoxApplication.instance != null) {
            String link = GameArchiveFragment.getSavedLink(BoxApplication.instance);
            if (!TextUtils.isEmpty(link)) {
                return link + "%s";
            }
        }
        return System.getProperty("api.base", LOCAL_BASE_URL);
    }

    public static boolean isRelease() {
        return "release".equals(BuildConfig.BUILD_TYPE);
    }
}
