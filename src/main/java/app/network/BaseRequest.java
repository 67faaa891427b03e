package app.network;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * 请求基类
 */
public abstract class BaseRequest {

    /**
     * 下发关键字
     *
     */
    public abstract void applyKeys(HashSet<String> csvKeys);

    /**
     * 将参数编码
     *
     * @param params
     */
    public abstract void encodeParams(JSONObject params);

    /**
     * 进度回调
     *
     * @param total
     * @param uploaded
     */
    public void onProgress(long total, long uploaded) {
    }
}
