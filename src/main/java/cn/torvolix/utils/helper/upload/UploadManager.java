/*
 * Fans upload events out to listeners kept in a keyed registry: each of the four
 * ActivityResultListener callbacks fetches the listeners stored under one of its string arguments
 * with getItemsForKey and passes them to forEachSafe, which calls the same method on each listener
 * with the arguments unchanged. The manager is itself an ActivityResultListener, so the one shared
 * instance can be handed to any code that expects a single listener.
 */
package cn.torvolix.utils.helper.upload;

import android.os.Parcelable;

import com.garnorio.helper.KeyedObjectRegistry;

import listener.ActivityResultListener;

import java.util.ArrayList;
import java.util.List;

public class UploadManager extends KeyedObjectRegistry<ActivityResultListener> implements ActivityResultListener {

    private static volatile UploadManager instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void onUploadSuccess(String id, ArrayList<String> url, int type, Parcelable parcelable) {
        // Only listeners registered under this upload id are looked up, so listeners for other
        // uploads do not receive this result.
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.onUploadSuccess(id, url, type, parcelable);
            }
        });
    }


    @Override
    public void onProgress(String id, int type, float progress) {
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.onProgress(id, type, progress);
            }
        });
    }

    @Override
    public void onUploadError(String info, int totalPercent, String id) {
        List<ActivityResultListener> targets = getItemsForKey(info);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.onUploadError(info, totalPercent, id);
            }
        });
    }

    @Override
    public void showProgress(String id, int type, float speed, float totalPercent) {
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.showProgress(id, type, speed, totalPercent);
            }
        });
    }


}
