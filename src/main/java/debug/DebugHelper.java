package debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the app runs as a debuggable build.
 */
public class DebugHelper {

    private static final DebugHelper INSTANCE = new DebugHelper();

    public static DebugHelper getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
