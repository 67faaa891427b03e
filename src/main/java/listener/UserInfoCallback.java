package listener;

import cn.torvolix.bean.user.UserLoginBean;

/**
 * Receives the user fetched again from the server.
 */
public interface UserInfoCallback {

    void onUserInfoLoaded(UserLoginBean user);
}
