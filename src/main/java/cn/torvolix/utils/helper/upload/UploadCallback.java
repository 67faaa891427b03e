package cn.torvolix.utils.helper.upload;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Events for one upload share its id and dataId. onUploadFiles delivers a list of urls,
 * while onUploadFinish delivers a single fileId.
 */
public interface UploadCallback {

    void onUploadStart(Context context, String id, int dataId, Parcelable parcelable);

    void onUploadError(Context context, String id, int dataId, String errorMsg, Parcelable parcelable);

    void onUploadProgress(Context context, String id, int dataId, float totalPercent, float speed, Parcelable parcelable);

    void onUploadSpeed(Context context, String id, int dataId, float speed, Parcelable parcelable);

    void onUploadFiles(Context context, String id, ArrayList<String> urls, int dataId, Parcelable parcelable);

    void onUploadFinish(Context context, String id, int dataId, String fileId, Parcelable parcelable);
}
