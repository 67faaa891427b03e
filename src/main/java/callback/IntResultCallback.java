package callback;

/**
 * Callers override onResult and call super first; the base does nothing.
 */
public class IntResultCallback
{
    public void onResult(int value) {
    }
}
