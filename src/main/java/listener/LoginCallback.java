package listener;

/**
 * Result of a third-party sign-in. onSuccess passes the token and a second value: the account id
 * for Google, an empty string for Facebook.
 */
public interface LoginCallback {

    void onSuccess(String token, String type);

    void onError(String errorMsg);

    void onCancel();
}
