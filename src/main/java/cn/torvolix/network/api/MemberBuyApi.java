package cn.torvolix.network.api;

import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.base.NetworkRequest;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.GooglePayManager;

import listener.PayCallback;

/**
 * Has the server verify a store purchase and credit it to the user.
 */
public class MemberBuyApi {

    /**
     * A verified purchase is dropped from the stored unchecked orders and reported as true; a
     * refused or failed one stays stored (it is sent again at the next start) and is reported as
     * false. onFinish follows either way.
     */
    public static void preCreateOrder(final String productId, String accountId, String token,
                                      String packageName, final PayCallback callback) {
        VerifyOrderRequest request = new VerifyOrderRequest();
        request.requestBean.productId = productId;
        request.requestBean.accountId = accountId;
        request.requestBean.purchaseToken = token;
        request.requestBean.packageName = packageName;
        request.setCallback(new SimpleCallback<Object>() {
            @Override
            public void onSuccess(EntityResponseBean<Object> response) {
                super.onSuccess(response);
                GooglePayManager.getInstance().removeUncheckOrder(productId);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(EntityResponseBean<Object> response) {
                super.onError(response);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete(EntityResponseBean<Object> response) {
                super.onComplete(response);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        request.execute();
    }

    public static class VerifyOrderRequest extends NetworkRequest<Object> {

        public VerifyOrderRequest() {
            setCacheSuffix("order/verify");
            requestBean.userToken = getUserToken();
        }
    }
}
