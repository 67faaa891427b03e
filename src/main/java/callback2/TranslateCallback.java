package callback2;

import cn.jaldenex.ocr.bean.OcrTranslateBean;

import java.util.List;

/**
 * Answer of a block translation requested by the OCR side.
 */
public interface TranslateCallback {

    void translateResultFailure(String msg);

    void translateResultSuc(List<OcrTranslateBean> list);
}
