/*
 * Returns the public source path of the first installed non-system app whose path contains the
 * given text, checked in the order the package manager lists them; returns null when nothing
 * matches.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppLocator {

    public static String findApkPath(Context context, String parent){
        PackageManager manager = context.getPackageManager();
        List<ApplicationInfo> appliInfos = manager.getInstalledApplications(PackageManager.GET_META_DATA);
        String path = null;
        for (ApplicationInfo info: appliInfos) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && info.publicSourceDir.contains(parent)) {
                path = info.publicSourceDir;
                break;
            }
        }
        return path;
    }
}
