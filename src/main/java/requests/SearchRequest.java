package requests;

import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.network.base.NetworkRequest;

import java.util.List;

/**
 * The languages whose name or code contains the query.
 */
public class SearchRequest extends NetworkRequest<List<LanguageBean>> {

    public SearchRequest() {
        setCacheSuffix("language/search");
        requestBean.userToken = getUserToken();
    }

    public void setQuery(String query) {
        requestBean.query = query;
    }
}
