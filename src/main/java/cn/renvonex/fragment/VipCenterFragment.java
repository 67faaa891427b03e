/*
 * Drives in-app purchases through GooglePayManager, which is initialised with the activity on
 * attach. One button shows the loaded product details, one restores purchases, and one creates a
 * server order and then buys it. In the buy path CheckOrderRequest reports onSuccess, its order's
 * productId and orderNo go to startPurchase, and the PayCallback shows a loading state on start.
 * On result the callback hides that state, shows a toast for success or failure and, on success,
 * refetches user info.
 */
package cn.renvonex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.torvolix.R;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.pay.OrderInfoBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.api.UserInfoApi;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.presenter.PlainPresenter;
import cn.torvolix.utils.GooglePayManager;
import listener.PayCallback;
import cn.torvolix.fragment.base.ActionBarBgFragment;
import listener.VipListener;
import request.CheckOrderRequest;
import com.android.billingclient.api.ProductDetails;
import com.garnorio.utils.ToastUtils;

import app.ui.binding.FragmentVipCenterBinding;

public class VipCenterFragment extends ActionBarBgFragment<PlainPresenter, FragmentVipCenterBinding> implements VipListener {


    @Override
    public FragmentVipCenterBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentVipCenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void onRootViewAttached(View root) {
        super.onRootViewAttached(root);
        // Product details may still be null right after init, and then the product button does
        // nothing.
        GooglePayManager.getInstance().init(activity);
        binding.tvGetProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetails productDetails = GooglePayManager.getInstance().getProductDetails();
                if (productDetails != null) {
                    // Shows the raw toString of the product details, unformatted.
                    binding.tvProductInfo.setText(productDetails.toString());
                }
            }

        });

        binding.tvToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckOrderRequest request = new CheckOrderRequest();
                request.setChannel(BoxApplication.instance.getChannel());
                request.setSignKey("magic_1");
                request.setCallback(new SimpleCallback<OrderInfoBean>() {
                    @Override
                    public void onSuccess(EntityResponseBean<OrderInfoBean> responseBean) {
                        super.onSuccess(responseBean);
                        // A null response or null data ends the flow silently, without starting a
                        // purchase or showing a toast.
                        if (responseBean != null && responseBean.data != null) {
                            OrderInfoBean orderInfoBean = responseBean.data;
                            // productId is turned into a String, and orderNo ties the Play
                            // purchase to the server order just created.
                            GooglePayManager.getInstance().startPurchase(activity, String.valueOf(orderInfoBean.productId), orderInfoBean.orderNo, new PayCallback() {
                                @Override
                                public void onStart() {
                                    // The loading state set here is cleared by hideWaitDialog in
                                    // onResult for both outcomes.
                                    onLoadingChange(getString(R.string.text_loading_check_order), false);
                                }

                                @Override
                                public void onResult(boolean paySuccess) {
                                    hideWaitDialog();
                                    if (paySuccess) {
                                        ToastUtils.getInstance().showShort(getString(R.string.text_check_success));
                                        // 需要重新查询用户信息
                                        UserInfoApi.fetchUserInfo(null);
                                    } else {
                                        ToastUtils.getInstance().showShort(getString(R.string.text_check_failure));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(EntityResponseBean<OrderInfoBean> responseBean) {
                        // Only the base handling runs on error; this page shows nothing extra.
                        super.onError(responseBean);
                    }
                });
                request.execute();

            }
        });

        binding.tvToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GooglePayManager.getInstance().restorePurchases();
            }
        });

        // Fixed text, not read from ApiConfig or the build.
        binding.tvIsRelease.setText("isDebug = false");
    }

    @Override
    public String getPageName() {
        return "VipCenterFragment";
    }


}
