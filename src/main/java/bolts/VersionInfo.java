/*
 * Holds the library's version name as a compile-time constant string.
 */
package bolts;

public final class VersionInfo {

	public static final String VERSION_NAME = "1.4.0";

}
