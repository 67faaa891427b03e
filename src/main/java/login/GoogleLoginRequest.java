/*
 * Builds the Google sign-in request. The constructor fixes the endpoint suffix and the current
 * user token, and the setters fill in the id token, user id and device id.
 */
package login;

import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Login with a Google id token; the server answers the user.
 */
public class GoogleLoginRequest extends NetworkRequest<UserLoginBean> {

    public GoogleLoginRequest() {
        setCacheSuffix("user/login/google");
        requestBean.userToken = getUserToken();
    }

    public void setIdToken(String idToken) {
        requestBean.idToken = idToken;
    }

    public void setUserId(String userId) {
        requestBean.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        requestBean.deviceId = deviceId;
    }
}
