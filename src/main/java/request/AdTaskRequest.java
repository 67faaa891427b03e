package request;

import cn.torvolix.bean.ad.AdTaskInfoBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * The user's ad task today: ads watched, the daily total and the uses the next one gives.
 */
public class AdTaskRequest extends NetworkRequest<AdTaskInfoBean> {

    public AdTaskRequest() {
        setCacheSuffix("ad/task");
        requestBean.userToken = getUserToken();
    }
}
