package cn.jaldenex.ocr.bean;

/**
 * Entry of OcrCallbackManager: the registered request and whether its OCR display is enabled.
 */
public class OcrCacheBean {

    public OcrRequestBean ocrRequestBean;
    public boolean enable;
}
