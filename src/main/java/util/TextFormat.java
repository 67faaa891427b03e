package util;

/**
 * Fills a format string such as "VIP until %s" with one value.
 */
public class TextFormat {

    public static String format(String format, String value) {
        return String.format(format, value);
    }
}
