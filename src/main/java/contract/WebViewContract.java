package contract;

import view.BaseView;

/**
 * The web page as CouponWebPresenter sees it.
 */
public interface WebViewContract extends BaseView {

    void showRewardAd();

    /**
     * Hands the uploaded files' urls, joined with ';', back to the page.
     */
    void setResultUrls(String urls);
}
