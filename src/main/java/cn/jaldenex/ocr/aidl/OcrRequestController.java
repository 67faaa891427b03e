/*
 * Drives OCR requests through one shared instance that is also the AIDL callback stub handed to
 * the recognition side. A start method builds an OcrRequestBean, stamps it with a fresh random
 * requestId and passes it to OcrCallbackManager or OcrRecognizer. The service then calls onStart,
 * onResult, onStatusChanged, onError and onFinish, and callbacks carrying another id are dropped.
 * Partial results build up in a shared list and go either to a one-shot RecognizeCallback or to
 * OcrResultDispatcher. startTimeout arms a 10-second timer that reports an error for the current
 * request unless a matching callback cancels it first.
 */
package cn.jaldenex.ocr.aidl;

import android.graphics.Bitmap;

import callback.RecognizeCallback;

import app.util.ThreadUtils;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.bean.CuttingSizeBean;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.bean.OcrRequestBean;
import cn.jaldenex.ocr.bean.ScreenSizeBean;
import cn.jaldenex.ocr.helper.OcrCallbackManager;
import cn.jaldenex.ocr.helper.OcrRecognizer;
import cn.jaldenex.ocr.helper.OcrResultDispatcher;
import cn.jaldenex.ocr.OnLocalizationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * OCR请求控制器（单例），接收识别回调并分发结果
 */
public class OcrRequestController extends OnLocalizationListener.Stub {

    private static final String TAG = OcrRequestController.class.getSimpleName();

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile OcrRequestController instance;

    private boolean running = false;
    /**
     * Each start method overwrites this id, so callbacks from earlier requests fail the id checks
     * and are ignored.
     */
    private int requestId;
    /**
     * One-shot receiver, set only by startImageRecognize and cleared once it gets a result or
     * failure, so later callbacks go to OcrResultDispatcher.
     */
    private RecognizeCallback listener;
    /**
     * Gathers batches from onResult across calls; only onError or an isText status change empties
     * it.
     */
    private List<OCRResultBean> results = new ArrayList<>();

    private Random mRandom = new Random();

    private OcrRequestController() {
    }

    public final static OcrRequestController getInstance() {
        if (instance == null) {
            synchronized (OcrRequestController.class) {
                if (instance == null) {
                    instance = new OcrRequestController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        try {
            OcrApplication.getInstance().setRecognizing(true);
            // The recognizing flag is set on every call, but the dispatcher is told to stop only
            // on the first onStart, until onFinish resets running.
            if (running) return;
            running = true;
            OcrResultDispatcher.getInstance().onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(OCRResultBean[] ocrResultBeans, int translateId) {
        // Only batches for the current request are kept, and a matching callback also cancels the
        // pending timeout.
        if (translateId != requestId) return;
        ThreadUtils.removeCallbacks(timeoutRunnable);
        try {
            if (ocrResultBeans != null) results.addAll(Arrays.asList(ocrResultBeans));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg, int errorCode) {
        // The error code is compared with requestId, so only errors for the current request are
        // handled; the timeout passes requestId itself and so always gets through.
        if (errorCode != requestId) return;
        ThreadUtils.removeCallbacks(timeoutRunnable);
        try {
            results.clear();
            if (listener != null) {
                listener.onOcrFailed(msg);
                listener = null;
                return;
            }
            OcrResultDispatcher.getInstance().onTranslateSuccess(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        try {
            running = false;
            OcrApplication.getInstance().setRecognizing(false);
            OcrResultDispatcher.getInstance().onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(boolean isText, int translateId) {
        if (translateId != requestId) return;
        ThreadUtils.removeCallbacks(timeoutRunnable);
        try {
            // 如果是是文本就清空结果
            if (isText) {
                results.clear();
            } else if (listener != null) {
                listener.onOcrResult(results);
                listener = null;
            } else {
                // 如果是有结果就触发加载结果
                OcrResultDispatcher.getInstance().onResultsLoaded(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning() {
        return running;
    }

    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            // Reuses the error path with an empty message, so a timeout fails whichever request is
            // newest when it fires.
            onError("",requestId);
        }
    };

    public void startRecognize(String path,
                               ScreenSizeBean screenSizeBean,
                               boolean isUseYDRecognize,
                               CuttingSizeBean cuttingSizeBean,
                               boolean isCuttingTranslation) {
        try {
            OcrRequestBean bean = new OcrRequestBean();
            bean.screenSizeBean = screenSizeBean;
            bean.mIsUseYDRecognize = isUseYDRecognize;
            bean.cuttingSizeBean = cuttingSizeBean;
            bean.mIsCuttingTranslation = isCuttingTranslation;
            // 生成id
            requestId = mRandom.nextInt();
            bean.mTranslateId = requestId;
            bean.onLocalizationListener = this;
            OcrCallbackManager.startLocalization(path, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTimeout() {
        // Removing first keeps at most one timeout pending, so calling this again restarts the 10
        // 000 ms countdown.
        ThreadUtils.removeCallbacks(timeoutRunnable);
        ThreadUtils.postDelayed(timeoutRunnable, 10 * 1000);
    }

    public void startImageRecognize(String path,
                                    Bitmap bitmap,
                                    int angle,
                                    boolean isUseYDRecognize,
                                    RecognizeCallback listener) {
        try {
            OcrRequestBean bean = new OcrRequestBean();
            bean.mIsUseYDRecognize = isUseYDRecognize;
            requestId = mRandom.nextInt();
            bean.mTranslateId = requestId;
            bean.onLocalizationListener = this;
            bean.iBinder = asBinder();
            // The listener is stored before recognition starts so callbacks that arrive during
            // recognize2 can reach it.
            this.listener = listener;
            OcrCallbackManager.initOcr(path, bean);
            OcrRecognizer.getInstance().recognize2(path, bitmap, angle, bean, null);
        } catch (Exception e) {
            e.printStackTrace();
            // The parameter shadows the field, so after the field is cleared the caller's listener
            // is still told of the failure, with an empty message.
            this.listener = null;
            if (listener != null) {
                try {
                    listener.onOcrFailed("");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public boolean startTranslate(String path) {
        try {
            // While a recognition is running no new init is made, yet true is still returned;
            // false means only that an exception was thrown.
            if (!OcrApplication.getInstance().isRecognizing()) {
                OcrRequestBean bean = new OcrRequestBean();
                bean.onLocalizationListener = this;
                bean.iBinder = asBinder();
                OcrCallbackManager.initOcr(path, bean);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProgress(int progress) {

    }
}
