package request;

import cn.torvolix.bean.pay.OrderInfoBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Makes an order on the server for the product of the sign key; answers its product id and order
 * number.
 */
public class CheckOrderRequest extends NetworkRequest<OrderInfoBean> {

    public CheckOrderRequest() {
        setCacheSuffix("order/check");
        requestBean.userToken = getUserToken();
    }

    public void setChannel(String channel) {
        requestBean.channel = channel;
    }

    public void setSignKey(String signKey) {
        requestBean.signKey = signKey;
    }
}
