package request;

import cn.torvolix.bean.user.UserLoginBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Device login: the server finds or makes the user of this device id and answers the user.
 */
public class UserLoginRequest extends NetworkRequest<UserLoginBean> {

    public UserLoginRequest() {
        setCacheSuffix("user/login/device");
        requestBean.userToken = getUserToken();
    }

    /**
     * @param token the device id (Android id)
     */
    public void setToken(String token) {
        requestBean.deviceId = token;
    }
}
