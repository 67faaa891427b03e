package listener;

import cn.torvolix.bean.user.UserLoginBean;

/**
 * Told of every change to the current user, on the main thread.
 */
public interface UserObserver {

    void notifyUserChanged(UserLoginBean userLoginBean);
}
