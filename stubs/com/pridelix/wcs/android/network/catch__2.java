// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.network;

import java.io.IOException;
import java.util.concurrent.Callable;

import exception.ClientException;
import exception.ServiceException;
import http.ResponseCallback;
import http.RetryPolicy;
import okhttp3.Response;
import upload.UploadError;

/**
 * Runs a request on the pool: sends it, parses the answer and tells the callback. Failed sends
 * and 408/5xx answers are tried again as RetryPolicy allows, up to retryCount times.
 */
public class catch__2<T extends break__2, R extends class__2> implements Callable<R> {
    private final T request;
    private final goto__2<R> parser;
    private final try__2<T> call;
    private final RetryPolicy retryPolicy;

    public catch__2(T request, goto__2<R> parser, try__2<T> call, int retryCount) {
        this.request = request;
        this.parser = parser;
        this.call = call;
        this.retryPolicy = new RetryPolicy(retryCount);
    }

    @Override
    public R call() {
        @SuppressWarnings("unchecked")
        ResponseCallback<T, R> callback = (ResponseCallback<T, R>) call.callback;
        try {
            for (int attempt = 0; ; attempt++) {
                Response response = null;
                try {
                    response = call.execute();
                    R result = parser.new__5(response);
                    if (!response.isSuccessful()
                            && retryPolicy.shouldRetry(new ServiceException(response.code(), result.case__4()), attempt)) {
                        continue;
                    }
                    if (callback != null) {
                        callback.onResponse(request, result);
                    }
                    return result;
                } catch (IOException | IllegalArgumentException e) {
                    if (retryPolicy.shouldRetry(new ClientException(e.getMessage(), e, call.isCanceled()), attempt)) {
                        continue;
                    }
                    if (callback != null) {
                        callback.onFailure(request, new UploadError(0, e.getMessage()));
                    }
                    return null;
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(request, new UploadError(response != null ? response.code() : 0, e.getMessage()));
                    }
                    return null;
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        } finally {
            call.finish();
        }
    }
}
