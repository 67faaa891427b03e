package callback;

import cn.jaldenex.ocr.bean.OCRResultBean;

import java.util.List;

/**
 * One-shot answer of OcrRequestController.startImageRecognize: the translated text blocks, or a
 * failure with its message (may be empty).
 */
public interface RecognizeCallback {

    void onOcrResult(List<OCRResultBean> list);

    void onOcrFailed(String msg);
}
