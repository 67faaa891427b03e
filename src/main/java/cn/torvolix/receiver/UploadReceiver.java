/*
 * Unpacks an upload broadcast's extras and forwards them to the UploadManager singleton, picking
 * the method by the integer "action_type" extra. Missing extras fall back to -1 for the codes, 0
 * for progress and 1.0 for max.
 */
package cn.torvolix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import cn.torvolix.utils.helper.upload.UploadManager;

import java.util.ArrayList;

public class UploadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int what = intent.getIntExtra("action", -1);
        String tag = intent.getStringExtra("action_name");
        Parcelable params = intent.getParcelableExtra("parcelable");
        int actionType = intent.getIntExtra("action_type", -1);
        float progress = intent.getFloatExtra("progress", 0);
        float max = intent.getFloatExtra("max", 1.0f);
        String reason = intent.getStringExtra("msg");
        ArrayList<String> paths = intent.getStringArrayListExtra("array");
        // Types 0 to 3 map to progress, error, success and showProgress. Any other value,
        // including -1 when the extra is missing, does nothing.
        switch (actionType) {
            case 0:
                // This case passes max as its float argument; the progress extra is forwarded only
                // in case 3.
                UploadManager.getInstance().onProgress(tag, what, max);
                break;
            case 1:
                UploadManager.getInstance().onUploadError(tag, what, reason);
                break;
            case 2:
                // The path list may be null if the "array" extra was not sent.
                UploadManager.getInstance().onUploadSuccess(tag, paths, what, params);
                break;
            case 3:
                UploadManager.getInstance().showProgress(tag, what, progress, max);
                break;
        }
    }
}
