/*
 * A final class whose only constructor is private, so it cannot be instantiated.
 */
package app.util3;

public final class Utils {
    private Utils() {
    }
}
