package cn.torvolix.network.api;

import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.NetworkRequest;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.user.UserManager;

import listener.UserInfoCallback;

/**
 * Refreshes the logged-in user from the server.
 */
public class UserInfoApi {

    /**
     * Saves the user the server answers for the current token, then gives it to the callback, if
     * any. On error the stored user stays as it is.
     */
    public static void fetchUserInfo(final UserInfoCallback callback) {
        UserInfoRequest request = new UserInfoRequest();
        request.setCallback(new SimpleCallback<UserLoginBean>() {
            @Override
            public void onSuccess(EntityResponseBean<UserLoginBean> response) {
                super.onSuccess(response);
                if (response.data != null) {
                    UserManager.getInstance().saveUser(response.data);
                    if (callback != null) {
                        callback.onUserInfoLoaded(UserManager.getInstance().getUser());
                    }
                }
            }
        });
        request.execute();
    }

    public static class UserInfoRequest extends NetworkRequest<UserLoginBean> {

        public UserInfoRequest() {
            setCacheSuffix("user/info");
            requestBean.userToken = getUserToken();
        }
    }
}
