// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.io.IOException;
import java.util.Map;

import http.ProgressListener;
import http.ResponseCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP call for a request: the url with its headers, and its fields as a form POST (a GET
 * when it has none). Holds the callback and progress listener the runner reports to.
 */
public class try__2<T extends break__2> {
    private final OkHttpClient client;
    final T request;
    ResponseCallback<T, ?> callback;
    private ProgressListener<T> progressListener;
    private volatile Call call;
    private volatile boolean canceled;
    private volatile boolean done;

    public try__2(OkHttpClient client, T request) {
        this.client = client;
        this.request = request;
    }

    public void catch__4(ResponseCallback<T, ?> callback) {
        this.callback = callback;
    }

    public void class__3(ProgressListener<T> progressListener) {
        this.progressListener = progressListener;
    }

    public void this__4(new__2 item) {
        item.setRequest(this);
    }

    Response execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        String url = request.getUrl();
        if (url == null) {
            throw new IllegalArgumentException("no url");
        }
        Request.Builder builder = new Request.Builder().url(url);
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> params = request.getParams();
        long length = 0;
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
            }
            FormBody body = form.build();
            length = body.contentLength();
            builder.post(body);
        }
        call = client.newCall(builder.build());
        Response response = call.execute();
        if (progressListener != null) {
            progressListener.onProgress(request, length, length);
        }
        return response;
    }

    boolean isCanceled() {
        return canceled;
    }

    void finish() {
        done = true;
    }

    boolean isDone() {
        return done || canceled;
    }

    void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }
}
