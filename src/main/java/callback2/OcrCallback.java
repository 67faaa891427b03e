package callback2;

import cn.jaldenex.ocr.bean.OcrTranslateBean;

import java.util.List;

/**
 * Calls of the OCR side that the app side makes through OcrLinkJaldeNexHelperBean.
 */
public interface OcrCallback {

    // The recognized blocks waiting for translation
    List<OcrTranslateBean> getBlockTranslateBeanList();

    void isToTranslate(boolean isToTranslate, boolean isOnTop);

    void onFeedbackFailure(String msg);

    void onFeedbackSuc();
}
