package request;

import cn.torvolix.bean.ad.AdTaskInfoBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Claims the reward of an ad just watched: the server credits the uses and answers the new ad
 * task state.
 */
public class ChannelAdTaskRequest extends NetworkRequest<AdTaskInfoBean> {

    public ChannelAdTaskRequest() {
        setCacheSuffix("ad/task/claim");
        requestBean.userToken = getUserToken();
    }

    public void setChannel(String channel) {
        requestBean.channel = channel;
    }
}
