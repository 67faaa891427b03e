/*
 * Background step of a translate request. It waits 400 ms, then asks OcrRequestController to
 * recognize the screen for this package, using the screen size read on the main thread and the
 * manager's cut rectangle and expanded flag.
 */
package cn.jaldenex.ocr.floating;

import cn.jaldenex.ocr.aidl.OcrRequestController;
import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.bean.ScreenSizeBean;

class ScreenRecognizeTask implements Runnable {

    public final TranslateToggleTask parent;
    public final ScreenSizeBean bean;

    public ScreenRecognizeTask(TranslateToggleTask parent, ScreenSizeBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(400);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cutting size and expanded flag are read after the wait, so a rectangle set in the
        // meantime is used.
        OcrRequestController.getInstance().startRecognize(
                OcrApplication.getInstance().getPackageName(),
                bean,
                parent.fullTranslation,
                FloatingManager.getCuttingSize(parent.manager),
                FloatingManager.isExpanded(parent.manager)
        );
    }
}
