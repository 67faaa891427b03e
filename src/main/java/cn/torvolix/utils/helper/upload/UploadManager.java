package cn.torvolix.utils.helper.upload;

import android.os.Parcelable;

import com.garnorio.helper.KeyedObjectRegistry;

import listener.ActivityResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans upload events out to the listeners grouped under a key. Because it is itself an
 * ActivityResultListener, it can be handed to a producer in place of a single target.
 */
public class UploadManager extends KeyedObjectRegistry<ActivityResultListener> implements ActivityResultListener {

    private static volatile UploadManager instance = null;

    /**
     * volatile makes the double-checked lazy init publish a fully constructed instance.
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
    public void upload(String id, ArrayList<String> url, int type, Parcelable parcelable) {
        // Only listeners registered under this id receive the call.
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.upload(id, url, type, parcelable);
            }
        });
    }


    @Override
    public void updateProgress(String id, int type, float progress) {
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.updateProgress(id, type, progress);
            }
        });
    }

    @Override
    public void cancelUpload(String info, int totalPercent, String id) {
        // Listeners are looked up by info here, not by id, so receivers of cancellations must be
        // registered under that key.
        List<ActivityResultListener> targets = getItemsForKey(info);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.cancelUpload(info, totalPercent, id);
            }
        });
    }

    @Override
    public void updateSpeed(String id, int type, float speed, float totalPercent) {
        List<ActivityResultListener> targets = getItemsForKey(id);
        forEachSafe(targets, new Callback2<ActivityResultListener>() {
            @Override
            public void accept(ActivityResultListener listener) {
                listener.updateSpeed(id, type, speed, totalPercent);
            }
        });
    }


}
