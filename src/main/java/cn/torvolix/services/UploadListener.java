package cn.torvolix.services;

import org.json.JSONObject;

import upload.UploadError;

/**
 * Result of uploading one file.
 */
public interface UploadListener {

    void onSuccess(int statusCode, JSONObject response);

    void onFailure(UploadError error);
}
