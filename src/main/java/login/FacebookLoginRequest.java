package login;

import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Login with a Facebook access token; the server answers the user.
 */
public class FacebookLoginRequest extends NetworkRequest<UserLoginBean> {

    public FacebookLoginRequest() {
        setCacheSuffix("user/login/facebook");
        requestBean.userToken = getUserToken();
    }

    public void setToken(String token) {
        requestBean.accessToken = token;
    }

    public void setDeviceId(String deviceId) {
        requestBean.deviceId = deviceId;
    }
}
