package listener;

/**
 * A screen that follows the login state through UserManager.
 */
public interface UserStateListener extends UserManagerListener {
}
