// Stand-in for the missing part of the WCS upload SDK (com.pridelix.wcs.android; only its utils/
// package is in the tree, and no registry serves it). Requests go through OkHttp.
package com.pridelix.wcs.android.api;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.torvolix.services.UploadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadError;

/**
 * Upload entry points: set the upload domain, the transport settings and the file description,
 * then default__3 sends the file as a multipart POST to {domain}/file/upload.
 */
public class try__2 {
    private static String uploadDomain;
    private static com.pridelix.wcs.android.try__2 config = new com.pridelix.wcs.android.try__2();
    private static else__2 fileRequest = new else__2();

    /**
     * The upload host, with or without a scheme (https is used when it has none).
     */
    public static void static__3(String domain) {
        uploadDomain = domain;
    }

    public static void public__3(com.pridelix.wcs.android.try__2 settings) {
        config = settings;
    }

    public static void return__3(else__2 request) {
        fileRequest = request;
    }

    /**
     * Sends file with the token, the key of the last return__3 and params as form fields. A 2xx
     * answer goes to onSuccess with its JSON body; anything else to onFailure. The listener is
     * called on OkHttp's thread.
     */
    public static void default__3(Context context, String token, File file, Map<String, String> params, final UploadListener listener) {
        if (uploadDomain == null || uploadDomain.isEmpty()) {
            listener.onFailure(new UploadError(0, "no upload domain"));
            return;
        }
        String url = (uploadDomain.startsWith("http://") || uploadDomain.startsWith("https://") ? uploadDomain : "https://" + uploadDomain) + "/file/upload";
        else__2 request = fileRequest;
        String fileName = request.try__4 != null ? request.try__4 : file.getName();
        MediaType mediaType = MediaType.parse(request.case__4 != null ? request.case__4 : "application/octet-stream");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("token", token != null ? token : "");
        if (request.new__5 != null) {
            body.addFormDataPart("key", request.new__5);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        body.addFormDataPart("file", fileName, RequestBody.create(file, mediaType));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.new__5(), TimeUnit.MILLISECONDS)
                .readTimeout(config.goto__4(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.goto__4(), TimeUnit.MILLISECONDS)
                .build();
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(new UploadError(0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        listener.onFailure(new UploadError(response.code(), text));
                        return;
                    }
                    listener.onSuccess(response.code(), text.isEmpty() ? new JSONObject() : new JSONObject(text));
                } catch (IOException | JSONException e) {
                    listener.onFailure(new UploadError(response.code(), e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}
