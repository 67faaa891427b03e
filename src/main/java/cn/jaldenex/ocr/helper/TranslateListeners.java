package cn.jaldenex.ocr.helper;

import android.graphics.Bitmap;

import cn.jaldenex.ocr.bean.OCRResultBean;

import java.util.List;

/**
 * Listener types of the OCR and translate pipeline.
 */
public class TranslateListeners {

    /**
     * Outcomes of a screen translation, fanned out by OcrResultDispatcher.
     */
    public interface ResultListener {

        void onStart();

        void onStop();

        void onRetry();

        void onCancel();

        void onFinish();

        void isToTranslate(boolean isToTranslate, boolean isOnTop);

        // The translated text blocks
        void onResultsLoaded(List<OCRResultBean> ocrResultBeans);

        void onError(String message);

        void onFeedbackSuccess();

        void onTranslateFailed();

        void onTranslateSuccess(String text);

        void onFeedbackFailure(String message);
    }

    /**
     * Given to OcrRecognizer.recognize2: told when recognition starts, asked whether the work
     * should go on, and told of a failed recognition.
     */
    public interface OcrCallback {

        void onStart();

        // false stops the work before translation
        boolean isValid();

        void onFailed();
    }

    /**
     * Answer of ScreenCapturer.captureScreen.
     */
    public interface ScreenshotCallback {

        void onCaptured(String requestId, Bitmap bitmap, String imageFilePath, int screenDensity);

        void onFailed(String requestId);

        void onCancel();
    }
}
