package ad;

/**
 * Callers override onAdResult and call super first; the base does nothing. errorCode is 0 when the
 * ad was shown and closed.
 */
public class AdResultListener
{
    public void onAdResult(int errorCode) {
    }
}
