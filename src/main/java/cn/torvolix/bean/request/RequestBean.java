package cn.torvolix.bean.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The request parameters. NetworkRequest reads these fields by reflection under their
 * {@link JSONField} names: null, 0, false and empty values are left out, and a final field is
 * signed but not sent (the server knows its value).
 */
public class RequestBean {
    @JSONField(name = "apiKey")
    public final String apiKey = "YOUR_API_KEY";

    // 登录用户的token
    @JSONField(name = "user_token")
    public String userToken;

    @JSONField(name = "device_id")
    public String deviceId;

    // Facebook登录的access token
    @JSONField(name = "access_token")
    public String accessToken;

    // Google登录的id token
    @JSONField(name = "id_token")
    public String idToken;

    @JSONField(name = "user_id")
    public String userId;

    @JSONField(name = "channel")
    public String channel;

    @JSONField(name = "sign_key")
    public String signKey;

    @JSONField(name = "language_tag")
    public String languageTag;

    // 翻译内容，TextTranslateBean的json串
    @JSONField(name = "text")
    public String text;

    @JSONField(name = "query")
    public String query;

    @JSONField(name = "product_id")
    public String productId;

    @JSONField(name = "account_id")
    public String accountId;

    @JSONField(name = "purchase_token")
    public String purchaseToken;

    @JSONField(name = "package_name")
    public String packageName;
}
