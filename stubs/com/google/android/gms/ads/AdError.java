// Stand-in for the Google Mobile Ads SDK (play-services-ads 20-22 API), which is not served in the
// version the app is written against. Plain and offline: loads succeed on the main looper.
package com.google.android.gms.ads;

/**
 * An ad error: a code and a message.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
