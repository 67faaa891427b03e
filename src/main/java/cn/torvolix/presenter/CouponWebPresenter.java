/*
 * Presenter for an in-app web page. It reads the page URL, a title, script text and coupon
 * parameters from the launch Bundle, then builds the final URL by appending the parameters that
 * are set as a query string. initArguments must run before getFullUrl, since buildQuery reads the
 * fields it fills. It also joins uploaded results into one semicolon-separated string for the
 * view. It retries the file upload when an activity result arrives with RESULT_OK and request code
 * 32.
 */
package cn.torvolix.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.presenter.base.BasePresenter;
import cn.torvolix.utils.VipCenterHelper;
import cn.torvolix.utils.helper.DialogManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import contract.WebViewContract;

public class CouponWebPresenter extends ActivityPresenter<WebViewContract> {

    private String url;
    private String title2;
    private String jsContent;
    private int couponId;
    private int couponMealId;
    private int accountType;
    private String mealType;

    @Override
    public void initArguments(Bundle arguments) {
        // super runs first so this.arguments is set, because the reads below use the field rather
        // than the parameter. Missing int keys read as 0, which buildQuery treats as absent.
        super.initArguments(arguments);
        this.url = this.arguments.getString("url");
        this.title2 = this.arguments.getString("f_title");
        this.jsContent = this.arguments.getString("js_content");
        this.couponId = this.arguments.getInt("coupons_id");
        this.couponMealId = this.arguments.getInt("coupons_meal_id");
        this.accountType = this.arguments.getInt("account_type");
        this.mealType = this.arguments.getString("meal_type");
        boolean showRewardAd = this.arguments.getBoolean("has_reward_ad");
        // A missing flag reads as false, so the reward ad is shown only when the caller sets it
        // explicitly.
        if (showRewardAd) {
            model.showRewardAd();
        }
        boolean toVipCenter = this.arguments.getBoolean("to_vip_center");
        if (toVipCenter) {
            VipCenterHelper.getInstance().init(activity);
        }
    }

    @Override
    public void onUploadResult(int requestCode, ArrayList<String> resultList, Parcelable action) {
        // When the list has no items, nothing is passed to the view, but the dialogs below are
        // still dismissed.
        if (BasePresenter.isNotEmpty(resultList)) {
            StringBuilder sb = new StringBuilder();
            for (String resultItem : resultList) {
                // The separator goes before every item except the first, so ["a", "b"] becomes
                // "a;b" with no trailing semicolon.
                if (sb.length() > 0) sb.append(";");
                sb.append(resultItem);
            }
            model.setResultUrls(sb.toString());
        }
        DialogManager.getInstance().dismissAllDialogs(activity);
    }

    public String getTitle2() {
        return title2;
    }

    public String getFullUrl() {
        return this.url + buildQuery();
    }

    public String buildQuery() {
        StringBuilder sb = new StringBuilder();
        // Iteration follows ArrayMap's own ordering, which is not necessarily the order of the
        // puts below.
        ArrayMap params = new ArrayMap();
        // Only positive ids and a non-empty meal type become parameters, so a 0 from a missing
        // Bundle key is left out.
        if (couponId > 0) {
            params.put("couponId", couponId);
        }
        if (couponMealId > 0) {
            params.put("userMealId", couponMealId);
        }
        if (accountType > 0) {
            params.put("accountType", accountType);
        }
        if (!TextUtils.isEmpty(mealType)) {
            params.put("mealType", mealType);
        }
        if (params.size() > 0) {
            // The first separator depends on whether the URL already has a query. For example,
            // "page?x=1" gets "&", and "page" gets "?".
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            Set<Map.Entry> entrySet = params.entrySet();
            Iterator<Map.Entry> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                // Each pair ends with "&". With couponId 5 and mealType "a", the builder holds
                // "?couponId=5&mealType=a&" (order may vary), and the trim below removes the last
                // character.
                sb.append("&");
            }
        }
        // Drop the trailing "&"
        String query = "";
        // With no parameters the builder is empty, so query stays "" and getFullUrl returns the
        // URL unchanged.
        if (sb.length() > 0) {
            query = sb.substring(0, sb.length() - 1);
        }
        return query;
    }

    public String getJsContent() {
        return jsContent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before the upload retry is checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (-1 == resultCode) {
            if (32 == requestCode) {
                // permissionList comes from the base class. The upload runs only when it holds at
                // least one entry.
                if (permissionList != null && permissionList.size() > 0) {
                    uploadFiles(permissionList);
                }
            }
        }
    }
}
