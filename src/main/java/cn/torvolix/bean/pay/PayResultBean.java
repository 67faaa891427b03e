package cn.torvolix.bean.pay;

import cn.torvolix.bean.BaseBean;

/**
 * A store purchase the server has not yet confirmed. The field names are those of the store's
 * purchase JSON, which is read into this class.
 */
public class PayResultBean extends BaseBean {

    public String productId;
    public String obfuscatedAccountId;
    public String purchaseToken;
    public String packageName;

    public PayResultBean() {
    }

    public PayResultBean(String productId, String obfuscatedAccountId, String purchaseToken, String packageName) {
        this.productId = productId;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }
}
