package listener;

/**
 * Follows one purchase: onStart when the store reports the purchase and the order check with the
 * server begins, onResult with the server's verdict, onFinish when the check request ends.
 * Callers override only the steps they show.
 */
public interface PayCallback {

    default void onStart() {
    }

    void onResult(boolean checkOk);

    default void onFinish() {
    }
}
