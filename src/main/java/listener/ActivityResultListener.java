package listener;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Upload events for one upload tag (see UploadFileService and UploadReceiver).
 */
public interface ActivityResultListener {

    /**
     * All files are uploaded; paths are the files sent.
     */
    void onUploadSuccess(String tag, ArrayList<String> paths, int type, Parcelable extra);

    void onProgress(String tag, int type, float progress);

    void onUploadError(String tag, int type, String message);

    void showProgress(String tag, int type, float progress, float total);
}
