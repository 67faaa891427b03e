/*
 * Constants only, matching FacebookConfig except for PACKAGE_NAME; all are compile-time constants,
 * so callers inline them and must be recompiled to see a change.
 */
package core;

/*
    This class provides some configuration constants.
*/
public final class FacebookCore
{
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    public static final int NO_VALUE = -1;

    public static final String PACKAGE_NAME = "com.facebook.core";

    @Deprecated
    public static final String LEGACY_PACKAGE = PACKAGE_NAME;

    public static final String DEFAULT_PREFIX = "";
    public static final String DEFAULT_SUFFIX = "";
}
