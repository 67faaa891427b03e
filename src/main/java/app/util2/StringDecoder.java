/*
 * Decodes bytes as UTF-8 text. A null input gives null, and an encoding failure is logged through
 * ErrorLogger and also gives null.
 */
package app.util2;

import java.io.UnsupportedEncodingException;

public class StringDecoder {

    private static final String CHARSET_NAME = "utf-8";

    public static String decodeUtf8(byte[] response) {
        String result = null;
        if (null != response) {
            try {
                result = new String(response, CHARSET_NAME);
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log("Encoding response into string failed");
                return null;
            }
        }
        return result;
    }

}
