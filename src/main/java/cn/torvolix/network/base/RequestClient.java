package cn.torvolix.network.base;

import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.base.interfaces.CodeMessageCallback;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's form POSTs with OkHttp, carrying the headers of
 * {@link BoxApplication#getRequestHeaders()}.
 */
public class RequestClient {
    private static volatile RequestClient instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static RequestClient getInstance() {
        if (instance == null) {
            synchronized (RequestClient.class) {
                if (instance == null) {
                    instance = new RequestClient();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the form asynchronously. A 2xx reply gives its body to onMessage; any other status,
     * or no reply at all (status -1), goes to onFailure.
     */
    public void postForm(String url, FormBody body, CodeMessageCallback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> header : BoxApplication.getRequestHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        callback.onMessage(response.body().string());
                    } else {
                        callback.onFailure(response.code(), response.message());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Gives EntityResponseBean<T> for a request's generic superclass NetworkRequest<T>, e.g.
     * NetworkRequest<List<LanguageBean>> gives EntityResponseBean<List<LanguageBean>>. A subclass
     * of a request class is followed up to the class that binds T.
     */
    public Type entityResponseType(Type type) {
        while (type instanceof Class && type != Object.class) {
            type = ((Class) type).getGenericSuperclass();
        }
        Type dataType = Object.class;
        if (type instanceof ParameterizedType) {
            dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return new ParameterizedTypeImpl(new Type[]{dataType}, null, EntityResponseBean.class);
    }
}
