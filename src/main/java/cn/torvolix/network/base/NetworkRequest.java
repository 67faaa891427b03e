/*
 * Base for a form-POST API call that signs the common `RequestBean` fields, may answer from a
 * local cache, and routes the parsed reply to hooks and a `ResponseCallback`. `execute` hops to a
 * cached executor and resets `disabled`. It then calls `signParams`, posts the start callback, and
 * tries `tryLoadFromCache`; otherwise it posts the form through `RequestClient`. A reply flows
 * `handleJson` → `parseResponse` → `handleResponse`, and network failures go to `fail`. The MD5
 * signature stored in `path` is also the cache key, so signing must come before any cache lookup.
 * Results are dropped while the weakly held Activity is finishing or `disabled` is set.
 */
package cn.torvolix.network.base;

import android.content.Context;
import android.text.TextUtils;

import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.request.RequestBean;
import cn.torvolix.network.base.interfaces.CodeMessageCallback;
import cn.torvolix.network.base.interfaces.MainThreadPoster;
import cn.torvolix.network.base.interfaces.ResponseCallback;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.RsaUtil;
import cn.torvolix.utils.user.UserManager;

import com.alibaba.fastjson.annotation.JSONField;
import com.garnorio.utils.ExecutorManager;
import com.garnorio.utils.ToastUtils;
import com.garnorio.utils.LogUtil;
import com.garnorio.utils.HashUtil;
import com.garnorio.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;

import org.json.JSONObject;

import config.ApiConfig;
import json.JsonConverter;

/**
 * 网络请求基类，统一处理参数签名、缓存与回调分发。
 *
 * @param <T> 响应数据类型
 */
public abstract class NetworkRequest<T> extends PriorityTask {
    public String tag = "";
    public boolean disabled = false; // 通用disable标识
    /**
     * Weak, so a pending request does not keep the page alive; null disables the finishing check.
     */
    public WeakReference<Context> contextRef = null;
    public ResponseCallback<T> callback = null;

    public RequestBean requestBean = new RequestBean(); // 公共的请求参数

    public FormBody.Builder formBuilder = new FormBody.Builder(); // 表单对象
    public Headers.Builder headersBuilder = new Headers.Builder(); // 请求头对象
    /**
     * Set by `appendSign`; the cached json is stored under this value and its timestamp under
     * `path` + "_" + `cacheSuffix`.
     */
    public String path = ""; // 请求签名，同时用作缓存key
    /**
     * `execute` formats it with `getPath()`, so it needs exactly one %s placeholder.
     */
    public String urlFormat = ApiConfig.getBaseUrl(); // url格式串，与接口路径拼接出完整地址
    public String cacheSuffix = null; // 接口路径，同时作为缓存key的后缀
    public JSONObject jsonParams = new JSONObject();

    /**
     * Cache is read only when true; `CompositeRequest` also uses it to keep original child
     * positions.
     */
    public boolean sequential = false; // 是否尝试从缓存加载
    public EntityResponseBean<T> response = null; // 网络请求的响应

    public int index = 0; // 在请求队列中的position
    public boolean hasData = false; // 是否设置了数据
    /**
     * Holds the fields present before the first signing, so each re-sign rebuilds from them
     * instead of piling up "api_sign" and bean fields.
     */
    private FormBody baseForm = null; // 首次签名前已加入的表单参数

    public void setDisabled(Boolean disable) {
        this.disabled = disable;
    }

    public String getUrl() {
        String url = getPath();
        // Example: "user/info" becomes "/user/info", while "/user/info" is kept as is.
        url = url.startsWith("/") ? url : "/" + url;
        return url;
    }

    public void signParams() {
        if (baseForm == null) {
            baseForm = formBuilder.build();
        }
        formBuilder = new FormBody.Builder();
        for (int i = 0; i < baseForm.size(); i++) {
            formBuilder.addEncoded(baseForm.encodedName(i), baseForm.encodedValue(i));
        }
        try {
            // Also adds the bean fields to `formBuilder` and `jsonParams`. The `TreeMap` sorts
            // keys, so the signed string is stable: fields b=2 and a=1 give "a=1&b=2&" before the
            // url, token and salt.
            TreeMap<String, String> strings = buildFormFields();
            StringBuilder builder = new StringBuilder();
            for (String s : strings.keySet()) {
                builder.append(s);
                builder.append("=");
                builder.append(strings.get(s));
                builder.append("&");
            }
            appendSign(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 100000 is the only success code.
     */
    public boolean isSuccess(EntityResponseBean<T> response) {
        return 100000 == response.code;
    }

    /**
     * On success, `onSuccessInternal` runs on the calling thread and `onData` on the main thread
     * before the success callback. A failure read from cache stays silent and returns false, so
     * `execute` falls through to the network.
     */
    public boolean handleResponse(String json, EntityResponseBean<T> response, boolean fromCache) {
        this.response = response;
        // 判断是否请求成功
        if (isSuccess(response)) {
            // 调用请求成功的业务逻辑处理
            onSuccessInternal(response);
            MainThreadPoster.postToMain(new Runnable() {
                @Override
                public void run() {
                    // 先把数据反馈出来，再进行后续的处理
                    onData(response.data);
                }
            });
            // 回调成功函数
            SimpleCallback.postSuccess(callback, response);
            // 缓存json数据，便于弱网络情况下加载数据
            if (!fromCache && !TextUtils.isEmpty(json)) {
                // Both keys derive from the signature, so different parameters or tokens get
                // separate cache entries.
                BoxApplication.instance.saveString(getUrlFormat(), json);
                BoxApplication.instance.saveLong(getCacheKey(), System.currentTimeMillis());
            }
            return true;
        } else {
            // 请求失败，保存错误信息
            if (!fromCache) {
                // 回调失败函数
                switch (response.code) {
                    // 200001 only rewrites the message; 200005 also shows a toast. Both then
                    // follow the usual error path.
                    case 200001:
                        response.msg="用户未登录，请重新登录！";
                        break;
                    case 200005:
                        MainThreadPoster.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showShort("登录失效，请重新登录！");
                            }
                        });
                        break;
                }
                MainThreadPoster.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        onFinish(response);
                    }
                });
                // 回调错误回调
                SimpleCallback.postError(callback, response);
            }
            return false;
        }
    }

    public boolean tryLoadFromCache() {
        if (isSequential()) {
            long cacheTime = BoxApplication.instance.getLong(getCacheKey());
            long now = System.currentTimeMillis();
            // Example: a reply saved 4 minutes ago gives 240000 ≤ 300000, so it is served from
            // cache.
            if (now - cacheTime <= getCacheDuration()) {
                String json = BoxApplication.instance.getString(getUrlFormat());
                if (!TextUtils.isEmpty(json)) {
                    return handleJson(json, true);
                }
            }
        }
        return false;
    }

    /**
     * 设置上下文，弱引用持有，用来判断页面是否活着来决定是否回调。
     * @param context 上下文
     * @return this
     */
    public NetworkRequest setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
        return this;
    }

    /**
     * 请求完毕的json数据进行统一处理
     *
     * @param json 请求结果json串
     * @param fromCache 是否来自缓存
     * @return 是否处理成功
     */
    public boolean handleJson(String json, boolean fromCache) {
        if (isContextGone()) {
            // Returning true when skipped makes a cache lookup count as handled, so no network
            // request is sent.
            return true;
        }
        if (disabled)
            return true;
        try {
            EntityResponseBean<T> entityResponseBean = parseResponse(json);
            return handleResponse(json, entityResponseBean, fromCache);
        } catch (Exception e) {
            e.printStackTrace();
            // `fail` repeats the context and `disabled` checks before reporting.
            fail(-2, "网络请求错误");
        }
        return false;

    }

    public void appendSign(StringBuilder builder) {
        builder.append(getUrl());
        builder.append("&");
        // The token is signed whenever one exists, regardless of `needsLogin`.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserToken())) {
            builder.append(UserManager.getInstance().getUserToken());
            builder.append("&");
        }

        builder.append("YOUR_API_SIGN_SALT");
        String str = builder.toString();
        // The MD5 becomes both the "api_sign" form field and the cache key in `path`.
        path = HashUtil.md5(str);
        formBuilder.add("api_sign", path);
    }

    public void onData(T data) {
        hasData = true;
    }

    public Type getType() {
        Type type = getClass().getGenericSuperclass();

        // Passes the concrete subclass's generic superclass so `RequestClient` can build the
        // `EntityResponseBean<T>` type used by `parseResponse`.
        return RequestClient.getInstance().entityResponseType(type);
    }

    /**
     * 执行网络请求,在异步线程里执行
     */
    public void execute() {
        // Checked before queuing; `handleJson` and `fail` check again when the reply arrives.
        if (isContextGone()) {
            return;
        }
        ExecutorManager.getInstance().executeCached(new Runnable() {
            @Override
            public void run() {
                // 请求前重置禁用标识
                disabled = false;
                signParams();
                SimpleCallback.postStart(callback);
                if (tryLoadFromCache()) {
                    return;
                }
                String urlFormat = String.format(NetworkRequest.this.urlFormat, getPath());
                FormBody body = formBuilder.build();
                RequestClient.getInstance().postForm(urlFormat, body, new CodeMessageCallback() {

                    @Override
                    public void onFailure(int status, String msg) {

                        // 抛到主线程去执行失败函数
                        NetworkRequest.this.fail(-1, "网络请求错误");
                    }

                    @Override
                    public void onMessage(String msg) {
                        // 执行handleJson
                        handleJson(msg, false);

                    }
                });

            }


        });
    }

    // 表单参数构建方法
    public TreeMap<String, String> buildFormFields() throws Exception {
        TreeMap<String, String> ret = new TreeMap<>();
        // Only fields declared directly on `RequestBean` are read.
        Class cls = RequestBean.class;
        Field[] fields = cls.getDeclaredFields();
        Object value;
        for (Field field : fields) {
            // 静态成员不参与参数字段映射
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                continue;
            }
            field.setAccessible(true);
            value = field.get(requestBean);
            if (value != null) {
                // Skips null, Integer 0, false and empty strings; a Long 0 is not an Integer and
                // is kept.
                if (value.getClass() == Integer.class) {
                    if (Integer.parseInt(value.toString()) == 0) {
                        continue;
                    }
                } else if (value instanceof Boolean) {
                    if ((boolean) value == false) {
                        continue;
                    }
                } else {
                    if (TextUtils.isEmpty(value.toString())) {
                        continue;
                    }
                }
            } else {
                continue;
            }
            // 获取成员的注解
            JSONField jsonField = field.getAnnotation(JSONField.class);
            // Fields without `@JSONField` are neither signed nor sent.
            if (jsonField != null) {
                // 获取注解里的参数名
                String name = jsonField.name();
                // 获取参数值的字符串
                String valueStr = value.toString();
                // 存到字典里用于签名
                ret.put(name, valueStr);
                // 存到json参数，供组合请求使用
                jsonParams.put(name, value);
                // 非final字段才加入表单参数
                if ((field.getModifiers() & Modifier.FINAL) == 0) {
                    // Final fields are still signed and put in `jsonParams` but are not posted as
                    // form fields.
                    formBuilder.add(name, valueStr);
                }
            }
        }
        return ret;
    }

    public String getCacheKey() {
        // 拼接签名和缓存key后缀
        return path + "_" + cacheSuffix;
    }

    public String getUserToken() {
        // Returns "" for requests whose `needsLogin` is false, even when a user is logged in.
        if (needsLogin() && !TextUtils.isEmpty(UserManager.getInstance().getUserToken())) {
            return UserManager.getInstance().getUserToken();
        } else {
            return "";
        }
    }

    /**
     * 加载网络数据后Json转对象
     * @param json 从网络加载得到的数据或者从缓存数据
     * @return 实体类
     */
    public EntityResponseBean<T> parseResponse(String json) {
        EntityResponseBean<T> entityResponseBean = null;
        try {
            entityResponseBean = JsonConverter.getInstance().parse(json, getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Plain JSON is tried first; a null result or exception falls back to RSA-decrypting the
        // body, and if that also fails a -2 bean is returned.
        if (entityResponseBean == null) {
            try {
                String result=RsaUtil.decrypt(json,RsaUtil.loadPrivateKey("YOUR_RSA_PRIVATE_KEY"));
                entityResponseBean = JsonConverter.getInstance().parse(result, getType());
                LogUtil.logInfoAll("dectypt",entityResponseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (entityResponseBean == null) {
            entityResponseBean = new EntityResponseBean<>();
            entityResponseBean.code = -2;
            entityResponseBean.msg = "数据解析出错";
        }
        return entityResponseBean;
    }

    public void setCacheSuffix(String cacheSuffix) {
        this.cacheSuffix = cacheSuffix;
    }

    public boolean isContextGone() {
        // True only while the referenced context exists and `ViewUtils` reports it finishing; a
        // cleared reference lets results through.
        if (contextRef != null && contextRef.get() != null && ViewUtils.isActivityFinishing(contextRef.get())) {
            return true;
        }
        return false;
    }

    public boolean isSequential() {
        return sequential;
    }

    public NetworkRequest setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void onSuccessInternal(EntityResponseBean<T> response) {

    }

    public void onFinish(EntityResponseBean<T> response) {
        hasData = false;
    }

    public String getPath() {
        // By default the endpoint path is the cache suffix, so subclasses that set only the suffix
        // get both.
        return cacheSuffix;
    }

    public void fail(int code, String msg) {
        if (isContextGone()) {
            return;
        }
        if (disabled)
            return;
        // A locally built error bean is reported through `onFinish` on the main thread and the
        // error callback, without touching `response` or the cache.
        final EntityResponseBean<T> response = new EntityResponseBean<T>();
        response.code = code;
        response.msg = msg;
        MainThreadPoster.postToMain(new Runnable() {
            @Override
            public void run() {
                onFinish(response);
            }
        });
        SimpleCallback.postError(callback, response);
    }

    public String getUrlFormat() {
        // Returns the signature, which serves as the storage key for cached json.
        return path;
    }

    public boolean needsLogin() {
        return true;
    }

    @Override
    public int getPriority() {
        return 8;
    }

    /**
     * 缓存数据的有效时间
     *
     * @return 缓存数据有效时间，单位毫秒
     */
    public long getCacheDuration() {
        // 5 * 60 * 1000 = 300000 ms, five minutes.
        return 5 * 60 * 1000;
    }

    /**
     * Callback that holds its request weakly; once the request is collected, replies and failures
     * are dropped.
     */
    public static class WeakCallback implements CodeMessageCallback {

        private final WeakReference<NetworkRequest> ref;

        public WeakCallback(NetworkRequest requestBase) {
            ref = new WeakReference<>(requestBase);
        }

        @Override
        public void onFailure(int status, String msg) {
            // 执行失败回调，反馈给调用者
            if (ref.get() != null)
                ref.get().fail(-1, "网络请求错误");
        }

        @Override
        public void onMessage(String msg) {
            // 处理返回的json
            if (ref.get() != null)
                ref.get().handleJson(msg, false);
        }
    }
}
