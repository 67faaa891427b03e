/*
 * Wraps a Play Billing client as a process-wide singleton that connects in init, retries after a
 * disconnect, and carries one-time product purchases through to consumption. On each successful
 * connection it queries owned in-app purchases and passes each to handlePurchase, as the
 * purchase-update listener does after a billing flow. handlePurchase consumes purchased items;
 * when the consume succeeds, the order is recorded in shared preferences and forwarded to
 * MemberBuyApi with the stored PayCallback. The connected flag, the latest ProductDetails and that
 * callback are mutable state shared across these asynchronous callbacks. init must run first,
 * since each billing call is skipped while billingClient is null.
 */
package cn.torvolix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.pay.PayResultBean;
import cn.torvolix.network.api.MemberBuyApi;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.LogUtil;
import com.garnorio.utils.ToastUtils;
import listener.PayCallback;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

import json.JsonConverter;

public class GooglePayManager extends BaseUtils {

    /**
     * Used both as the log tag and as the name returned by getPrefsName.
     */
    private static final String TAG = "GooglePayUtils";
    /**
     * Preferences key under which the JSON array of consumed but not yet cleared orders is stored.
     */
    private static final String UNCHECK_ORDER_KEY = "key_uncheck_order_list";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile GooglePayManager instance;

    /**
     * Null until init runs.
     */
    private BillingClient billingClient;

    //最近查询到的商品信息
    private ProductDetails productDetails;

    //连接状态
    private boolean connected;

    //缓存点击后的购买回调
    private PayCallback pendingListener;

    /**
     * Bound at construction to the constructing thread's looper, falling back to the main looper
     * when that thread has none; it only schedules reconnect attempts.
     */
    private Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());

    /**
     * Restarts the connection only if the client is still DISCONNECTED, so a retry that fires
     * after the connection has come back does nothing.
     */
    private Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            if (billingClient != null && billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                billingClient.startConnection(connectionListener);
            }
        }
    };

    // 连接管理
    public BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            // Clearing the flag makes queryInappDetails and startPurchase refuse work until setup
            // reports OK again.
            connected = false;
            // Retries one second later, not immediately; each further disconnect schedules another
            // retry.
            handler.postDelayed(queryRunnable, 1000);
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            LogUtil.logErrorPair(TAG, "连接-code =" + billingResult.getResponseCode());
            // A non-OK setup code leaves connected false, and no retry is scheduled from here.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                connected = true;
                // Each successful connection re-runs the owned-purchase query, so purchases not
                // consumed earlier get another pass through handlePurchase.
                restorePurchases();
            }
        }
    };

    //购买的监听回调
    public PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> list) {
            LogUtil.logErrorPair(TAG, "购买-code =" + result.getResponseCode());
            // Non-OK results, such as a cancelled or failed flow, are only logged; pendingListener
            // gets no callback for them.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // onStart fires once per OK update, before processing; the same pendingListener
                // later receives the server result through consumeOrder.
                if (pendingListener != null) {
                    pendingListener.onStart();
                }
                // Every purchase in the update goes to handlePurchase, which ignores any purchase
                // not in the PURCHASED state.
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        }
    };

    //消耗的监听回调
    public ConsumeResponseListener acknowledgeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
        }
    };

    //确认购买的监听回调
    public AcknowledgePurchaseResponseListener consumeListener = new AcknowledgePurchaseResponseListener() {
        // Passed by consumePurchase to acknowledgePurchase; the acknowledge result is not
        // examined.
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        }
    };

    //购买查询的监听回调
    public PurchasesResponseListener purchaseHistoryListener = new PurchasesResponseListener() {
        // Shared by queryInAppPurchases and querySubsPurchases; the returned purchases are not
        // processed.
        @Override
        public void onQueryPurchasesResponse(@NonNull BillingResult result,
                                     @NonNull List<Purchase> purchaseHistories) {
        }
    };

    /**
     * The unsynchronized first check avoids taking the lock once the instance exists.
     */
    public static GooglePayManager getInstance() {
        if (instance == null) {
            synchronized (GooglePayManager.class) {
                if (instance == null) {
                    instance = new GooglePayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overrides the BaseUtils hook, returning TAG as the preferences name.
     */
    @Override
    public String getPrefsName() {
        return TAG;
    }

    public void init(Context context) {
        // The update listener receives the result of every billing flow launched through this
        // client; pending purchases are enabled when the client is built.
        billingClient = BillingClient.newBuilder(context).setListener(purchaseListener).enablePendingPurchases().build();
        // The connection is asynchronous, so connected stays false until onBillingSetupFinished
        // reports OK, and calls made right after init may be ignored.
        billingClient.startConnection(connectionListener);
    }

    // 查询已购买的交易并处理
    public void restorePurchases() {
        if (billingClient == null) {
            return;
        }
        // Only one-time INAPP purchases are restored; subscriptions are not queried here.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchasesList) {
                LogUtil.logErrorPair(TAG, "购买交易查询：" + result.getResponseCode());
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An OK result with no purchases ends here after logging.
                    if (purchasesList.size() <= 0) {
                        LogUtil.logErrorPair(TAG, "购买交易查询：无交易记录");
                        return;
                    }
                    for (Purchase purchase : purchasesList) {// 逐个处理每个购买记录
                        LogUtil.logErrorPair(TAG, purchase.toString());
                        // Each owned purchase is also shown to the user as a toast of its raw
                        // string form.
                        showToast(purchase.toString(), 0);
                        // Only PURCHASED entries get consumed in handlePurchase; reporting to the
                        // server happens later, from the consume callback.
                        handlePurchase(purchase);
                    }
                }
            }
        });
    }

    //根据SKU查询Inapp商品信息
    public void queryInappDetails(String sku) {
        if (billingClient == null) {
            return;
        }
        // Returns silently while disconnected, so productDetails keeps whatever value it had
        // before.
        if (!connected) {
            return;
        }
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> skus) {
                LogUtil.logErrorPair(TAG, "查询可用商品-INAPP-code =" + result.getResponseCode());
                // The field ends up holding the last product returned and stays unchanged when the
                // list is empty.
                for (ProductDetails productDetails : skus) {
                    LogUtil.logErrorPair(TAG, "查询可用商品-INAPP-product =" + productDetails.toString());
                    GooglePayManager.this.productDetails = productDetails;
                }
            }
        });
    }

    //查询Subs商品的信息
    public void logSubsProducts() {
        if (billingClient == null) {
            return;
        }
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        // Queries a single hard-coded subscription product id and only logs the result; nothing is
        // stored.
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId("magic_1")
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> skus) {
                LogUtil.logErrorPair(TAG, "查询可用商品-SUBS-code =" + result.getResponseCode());
                for (ProductDetails productDetails : skus) {
                    LogUtil.logErrorPair(TAG, "查询可用商品-SUBS-product =" + productDetails.toString());
                }
            }
        });
    }

    //打印替换货币符号后的价格
    public void logReplacePrices(List<ProductDetails> productDetailsList) {
        // Maps each ISO currency code known to the JVM to its Currency.getSymbol value, which
        // follows the default locale.
        ArrayMap<String, String> codeSymbolsMap = new ArrayMap<>();
        for (Currency currency : Currency.getAvailableCurrencies()) {
            codeSymbolsMap.put(currency.getCurrencyCode(), currency.getSymbol());
        }

        for (ProductDetails productDetails : productDetailsList) {
            if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType())) {
                // Products without one-time offer details are skipped.
                if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                    continue;
                }
                String originPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                String priceCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                // When the map has no symbol for the code, the code itself is passed as the
                // symbol, so formatPrice prefixes it.
                String replacePrice = formatPrice(originPrice, priceCode, codeSymbolsMap.get(priceCode) == null ? priceCode : codeSymbolsMap.get(priceCode));
                LogUtil.logErrorPair(TAG, "价格标识-INAPP-replacePrice =" + replacePrice);
            } else if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
                if (productDetails.getSubscriptionOfferDetails() == null) {
                    continue;
                }
                // For subscriptions only the first offer's first pricing phase supplies the price
                // and currency code.
                String originPrice = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                String priceCode = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                String replacePrice = formatPrice(originPrice, priceCode, codeSymbolsMap.get(priceCode) == null ? priceCode : codeSymbolsMap.get(priceCode));
                LogUtil.logErrorPair(TAG, "价格标识-SUBS-replacePrice =" + replacePrice);
            }
        }
    }

    /**
     * Returns the product last stored by queryInappDetails, or null if none has arrived;
     * startPurchase does not update it.
     */
    public ProductDetails getProductDetails() {
        return productDetails;
    }

    //启动购买
    public void startPurchase(final Activity activity, String sku, final String accountId, PayCallback listener) {
        if (billingClient == null) {
            return;
        }
        // Unlike queryInappDetails, a disconnected state is reported to the user with a toast.
        if (!connected) {
            showToast(activity.getString(R.string.toast_no_connect), 0);
            return;
        }
        // The callback goes into a single shared slot before the async query, so a later
        // startPurchase call replaces it for any purchase still in flight.
        pendingListener = listener;
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> skus) {
                LogUtil.logErrorPair(TAG, "查询可用商品-INAPP-code =" + result.getResponseCode());
                // A failed details query shows its response code in a toast and launches nothing.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showToast(result.getResponseCode() + ":" + activity.getString(R.string.toast_no_goods), 0);
                    return;
                }
                // An empty result launches nothing and shows nothing; otherwise only the first
                // returned product is bought.
                if (skus.size() > 0) {
                    ProductDetails productDetails = skus.get(0);
                    LogUtil.logErrorPair(TAG, "查询可用商品-INAPP-product =" + productDetails.toString());
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .build()
                    );
                    // The account id set here is what handlePurchase later reads back from the
                    // purchase JSON as the account to report.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setObfuscatedAccountId(accountId)
                            .build();
                    // launchBillingFlow only opens the purchase UI; the outcome arrives later in
                    // purchaseListener.
                    int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                    LogUtil.logErrorPair(TAG, "启动购买-code =" + responseCode);
                }
            }
        });
    }

    //购买成功后处理消耗
    public void handlePurchase(Purchase purchase) {
        // Purchases in any other state are left alone; restorePurchases sees them again on the
        // next connection.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String productInfo = purchase.getOriginalJson();
            // The purchase's original JSON is mapped onto PayResultBean to get the product id,
            // account id, token and package name used below.
            PayResultBean payResultBean = (PayResultBean) JsonConverter.getInstance().fromJson(productInfo, PayResultBean.class);
            consumeOrder(payResultBean.productId, payResultBean.obfuscatedAccountId, payResultBean.purchaseToken, payResultBean.packageName);
        }
    }

    //保存未对账订单到本地
    private void saveUncheckOrder(PayResultBean payResultBean) {
        // A null bean is ignored.
        if (payResultBean != null) {
            // Appends without checking for an existing entry for the same product, then rewrites
            // the whole list as one JSON string.
            List<PayResultBean> uncheckOrderList = getUncheckOrders();
            if (uncheckOrderList == null) {
                uncheckOrderList = new ArrayList<>();
            }
            uncheckOrderList.add(payResultBean);
            String orderList = JsonConverter.getInstance().toJson(uncheckOrderList);
            sharedPrefs.edit().putString(UNCHECK_ORDER_KEY, orderList).apply();
        }
    }

    //获取未对账订单
    public List<PayResultBean> getUncheckOrders() {
        String orderList = sharedPrefs.getString(UNCHECK_ORDER_KEY, "");
        // With no stored value a new empty list is returned; otherwise the list is parsed from the
        // stored JSON.
        if (TextUtils.isEmpty(orderList)) {
            return new ArrayList<>();
        }
        return JsonConverter.getInstance().fromJsonList(orderList, PayResultBean.class);
    }

    //查询非订阅的购买记录
    public void queryInAppPurchases() {
        if (billingClient == null) {
            return;
        }
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
        // Results go to purchaseHistoryListener, whose handler does nothing with them.
        billingClient.queryPurchasesAsync(queryPurchasesParams, purchaseHistoryListener);
    }

    //查询订阅的购买记录
    public void querySubsPurchases() {
        if (billingClient == null) {
            return;
        }
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, purchaseHistoryListener);
    }

    //确认购买
    public void consumePurchase(String purchaseToken) {
        // Acknowledges the token without consuming it; nothing happens if the client is missing or
        // not ready.
        if (billingClient != null && billingClient.isReady()) {
            AcknowledgePurchaseParams consumeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            billingClient.acknowledgePurchase(consumeParams, consumeListener);
        }
    }

    //根据Token消耗商品
    public void consumeToken(String purchaseToken) {
        // Consumes the token and only logs the result; unlike consumeOrder it records nothing and
        // contacts no server.
        if (billingClient != null && billingClient.isReady()) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    LogUtil.logErrorPair(TAG, "核销回调 = " + billingResult.getResponseCode());
                }
            });
        }
    }

    //核销订单，成功后保存订单并向服务器发送订单信息
    private void consumeOrder(String sku, String accountId, String purchaseToken, String orderId) {
        // If the client is not ready, the purchase is neither consumed nor recorded, and
        // restorePurchases will pick it up after the next successful connection.
        if (billingClient != null && billingClient.isReady()) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    LogUtil.logErrorPair(TAG, "核销回调 = " + billingResult.getResponseCode());
                    // The order is saved and sent only after a successful consume, so a failed
                    // consume leaves the purchase owned for a later retry.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        PayResultBean payResultBean = new PayResultBean(sku, accountId, s, orderId);
                        // Saving before the server call keeps a local record even if the report
                        // does not complete; removeUncheckOrder clears it by product id.
                        saveUncheckOrder(payResultBean);
                        // The token passed on is the one the consume callback reports back.
                        MemberBuyApi.preCreateOrder(sku, accountId, s, orderId, pendingListener);
                    }
                }
            });
        }
    }

    /**
     * An empty sku returns without touching storage; otherwise only the first matching entry is
     * removed and the list is written back even if nothing matched, e.g. stored [A, B, A] with sku
     * "A" leaves [B, A].
     */
    public void removeUncheckOrder(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return;
        }
        List<PayResultBean> orderList = getUncheckOrders();
        if (orderList != null) {
            Iterator<PayResultBean> iterator = orderList.iterator();
            while (iterator.hasNext()) {
                if (sku.equals(iterator.next().productId)) {
                    iterator.remove();
                    break;
                }
            }
            sharedPrefs.edit().putString(UNCHECK_ORDER_KEY, JsonConverter.getInstance().toJson(orderList)).apply();
        }
    }

    //购买商品
    public void purchaseProduct(Activity activity, ProductDetails productDetail, String accountId) {
        // Unlike startPurchase, this checks no connection state and leaves pendingListener
        // unchanged; the caller supplies ProductDetails it has already fetched.
        if (billingClient == null) {
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // A subscription flow is given the first offer's token; in-app products, and subscriptions
        // without offer details, are sent with no offer token.
        if (BillingClient.ProductType.SUBS.equals(productDetail.getProductType()) && productDetail.getSubscriptionOfferDetails() != null) {
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .setOfferToken(productDetail.getSubscriptionOfferDetails().get(0).getOfferToken())
                            .build());
        } else {
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail)
                            .build());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(accountId)
                .build();

        int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        LogUtil.logErrorPair(TAG, "启动购买-code =" + responseCode);
    }

    //货币符号处理
    public String formatPrice(String price, String exchangeCode, String symbol) {
        String replaceStr = price;
        // Only prices starting with "$" and a non-null symbol are changed, e.g.
        // ("$4.99","HKD","HK$") gives "HK$4.99", ("$4.99","USD","$") stays as it is, and
        // ("$4.99","XYZ","XYZ") gives "XYZ$4.99" because the symbol equals the code.
        if (replaceStr.startsWith("$") && symbol != null) {
            if (symbol.equals(exchangeCode)) {
                replaceStr = symbol + replaceStr;
            } else if (!replaceStr.startsWith(symbol)) {
                // replace swaps every "$" in the string, not only the leading one.
                replaceStr = replaceStr.replace("$", symbol);
            }
        }
        return replaceStr;
    }

    /**
     * Posts the toast through the application's runOnMainThreadDelayed with the given delay; every
     * call in this class passes 0.
     */
    private void showToast(String text, int delay) {
        BoxApplication.instance.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showShort(text);
            }
        }, delay);
    }

}
