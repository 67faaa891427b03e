package listener;

/**
 * Told of login changes by UserManager: 1 after login, 3 after logout.
 */
public interface UserManagerListener {

    void onLoginResult(int resultCode);
}
