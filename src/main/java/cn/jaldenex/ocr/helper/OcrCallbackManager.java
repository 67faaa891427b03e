/*
 * Tracks, per string key, one cache entry holding an OCR request and an enable flag, and forwards
 * lifecycle and result events to the request's OnLocalizationListener. initOcr stores the request
 * and ties its cleanup to the death of the caller's binder, and enableOcr marks the key active.
 * showOcr sends onStart only once the entry is enabled and holds a request with a listener, and it
 * runs after either step. The notify methods look up the key, return quietly when the entry,
 * request or listener is missing, and print any exception the listener throws; disableOcr removes
 * the entry and sends onFinish.
 */
package cn.jaldenex.ocr.helper;

import android.os.IBinder;

import app.util.LoggerUtils;

import cn.jaldenex.ocr.OnLocalizationListener;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.bean.OcrCacheBean;
import cn.jaldenex.ocr.bean.OcrRequestBean;

import java.util.HashMap;

public class OcrCallbackManager {
    private static final String logTag = "case";
    /**
     * Plain HashMap shared by the static entry points and the notify methods; putRequest and
     * enableOcr create entries and only disableOcr removes them.
     */
    private HashMap<String, OcrCacheBean> callbackCache = new HashMap<>();
    private static volatile OcrCallbackManager instance;

    /**
     * Lazily creates the single instance with double-checked locking; the volatile field makes the
     * published instance visible to other threads.
     */
    public static final OcrCallbackManager getInstance() {
        if (instance == null) {
            synchronized (OcrCallbackManager.class) {
                if (instance == null) {
                    instance = new OcrCallbackManager();
                }
            }
        }
        return instance;
    }

    private OcrCallbackManager() {
    }

    public static void logRemainTimes(String pkgName) {
        LoggerUtils.printAll(logTag, "getRemainTimes", pkgName);
    }

    /**
     * Returns false without touching the cache when the request or its binder is null. On success
     * the request is stored and onStart may fire at once through putRequest. If linkToDeath
     * throws, for instance because the binder is already dead, the request is cleared and false is
     * returned, but the entry created by putRequest stays.
     */
    public static boolean initOcr(final String key, OcrRequestBean request) {
        LoggerUtils.printAll(logTag, "initOCR", key, request);
        if (request == null) {
            return false;
        }
        if (request.iBinder == null) {
            return false;
        }
        try {
            OcrCallbackManager.getInstance().putRequest(key, request);
            // Drop the request once the remote process dies.
            request.iBinder.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    request.iBinder.unlinkToDeath(this, 0);
                    handleBinderDeath(OcrCallbackManager.getInstance(), key);
                }
            }, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            OcrCallbackManager.getInstance().removeCacheEntry(key);
        }
        return false;
    }

    /**
     * Only the request is cleared; the entry and its enable flag remain, so hasNoCallbacks keeps
     * returning false until disableOcr removes the key.
     */
    private void removeCacheEntry(String key) {
        OcrCacheBean cacheBean = callbackCache.get(key);
        if (cacheBean != null) cacheBean.ocrRequestBean = null;
    }

    public static void handleBinderDeath(OcrCallbackManager manager, String key) {
        manager.removeCacheEntry(key);
    }

    public static void startLocalization(String key, OcrRequestBean ocrRequestBean) {
        LoggerUtils.printAll(logTag, "startLocalization", key, ocrRequestBean);
        ScreenCapturer.getInstance().captureAndRecognize(key, ocrRequestBean);
    }

    private void putRequest(String key, OcrRequestBean request) {
        OcrCacheBean ocrCacheBean = callbackCache.get(key);
        if (ocrCacheBean == null) {
            ocrCacheBean = new OcrCacheBean();
            callbackCache.put(key, ocrCacheBean);
        }
        // A later initOcr for the same key replaces the earlier request in the same entry.
        ocrCacheBean.ocrRequestBean = request;
        showOcr(key);
    }

    public void notifyLocalizationResult(String key, int id, boolean lock) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) return;
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onStatusChanged(lock, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same onProgress value to every entry that has a listener, not to one key.
     */
    public void notifyAllFinished(int percent) {
        for (OcrCacheBean cache : callbackCache.values()) {
            if (cache == null) continue;
            OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
            if (ocrRequestBean == null) continue;
            OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
            if (listener == null) continue;
            try {
                listener.onProgress(percent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyProgress(String key, int percent) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) return;
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onProgress(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors reach the listener as onError with an empty text, through the same path
     * notifyTextResult uses for failure messages.
     */
    public void notifyError(String key, int id) {
        notifyTextResult(key, "", id);
    }

    public void notifyErrorIfPresent(String key, OcrRequestBean request) {
        if (request != null) {
            notifyError(key, request.mTranslateId);
        }
    }

    public void showOcr(String key) {
        LoggerUtils.printAll(logTag, "showOCR", key);
        final OcrCacheBean cache = callbackCache.get(key);
        LoggerUtils.printAll(logTag, "showOCR", cache);
        if (cache == null) return;
        // onStart is skipped until enableOcr has set the flag on this entry.
        if (!cache.enable) return;
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry is removed before onFinish, so later showOcr calls return early and, once no entry
     * is left, the capture permission can be dropped.
     */
    public void disableOcr(String key) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) return;
        // The key is removed even when the entry has no request or listener, in which case no
        // onFinish is sent.
        callbackCache.remove(key);
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyTextResult(String key, String result, int id) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) return;
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            listener.onError(result, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True once every key has gone through disableOcr; entries whose request was cleared still
     * count.
     */
    public boolean hasNoCallbacks() {
        return callbackCache.isEmpty();
    }

    public void notifyResult(String key, int id, OCRResultBean result) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) return;
        OcrRequestBean ocrRequestBean = cache.ocrRequestBean;
        if (ocrRequestBean == null) {
            return;
        }

        OnLocalizationListener listener = ocrRequestBean.onLocalizationListener;
        if (listener == null) {
            return;
        }
        try {
            // Each call delivers a single result wrapped in a one-element array.
            listener.onResult(new OCRResultBean[]{result}, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the entry if needed, so a key can be enabled before initOcr supplies its request; in
     * that order the onStart comes from putRequest instead.
     */
    public void enableOcr(String key) {
        OcrCacheBean cache = callbackCache.get(key);
        if (cache == null) {
            cache = new OcrCacheBean();
        }
        cache.enable = true;
        callbackCache.put(key, cache);
        showOcr(key);
    }
}
