package app.buildinfo;

/**
 * Final with a private constructor, so it is never instantiated or subclassed.
 */
public final class Constants {
    // Hide the constructor so this class cannot be instantiated.
    private Constants() {

    }
}
