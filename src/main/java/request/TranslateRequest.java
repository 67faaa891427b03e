package request;

import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.network.base.NetworkRequest;

/**
 * Translates the items of a TextTranslateBean and takes one use of its type; the reply carries
 * the translations and the new counts.
 */
public class TranslateRequest extends NetworkRequest<TextTranslateBean> {

    public TranslateRequest() {
        setCacheSuffix("translate");
        requestBean.userToken = getUserToken();
    }

    /**
     * @param text the json of the TextTranslateBean, see TextTranslateBean.buildListTextBean
     */
    public void setText(String text) {
        requestBean.text = text;
    }
}
