package cn.torvolix.bean.pay;

import cn.torvolix.bean.BaseBean;

/**
 * The server's answer to an order check: the store product to buy and the server's order number.
 */
public class OrderInfoBean extends BaseBean {

    public int productId;
    public String orderNo;
}
