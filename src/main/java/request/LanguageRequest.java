package request;

import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.network.base.NetworkRequest;

import java.util.List;

/**
 * All languages the server translates, for the device's language tag.
 */
public class LanguageRequest extends NetworkRequest<List<LanguageBean>> {

    public LanguageRequest() {
        setCacheSuffix("language/list");
        requestBean.userToken = getUserToken();
    }

    public void setLanguageTag(String languageTag) {
        requestBean.languageTag = languageTag;
    }
}
