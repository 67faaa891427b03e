package app.util;

import java.io.File;

/**
 * Folders of the app's files. AppHolder.application must be set first.
 */
public class FileDirs {

    // 图片目录, created when missing
    public static File getImageDir() {
        File dir = new File(AppHolder.application.getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
