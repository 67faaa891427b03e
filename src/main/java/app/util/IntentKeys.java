/*
 * String keys for passing a package name and data through intents.
 */
package app.util;

public class IntentKeys {
    public static final String PACKAGE_NAME_KEY = "package_name";
    public static final String DATA_KEY = "data";

}
