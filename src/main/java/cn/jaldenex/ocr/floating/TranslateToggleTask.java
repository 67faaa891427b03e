/*
 * Runs on the main thread for FloatingManager.isToTranslate and chooses between opening the item
 * panel and starting screen recognition.
 */
package cn.jaldenex.ocr.floating;

import app.util.ExecutorManager;

import cn.jaldenex.ocr.bean.ScreenSizeBean;
import cn.jaldenex.ocr.floating.bean.FloatingLink;

class TranslateToggleTask implements Runnable {

    public final boolean translate;
    public final boolean fullTranslation;
    public final FloatingManager manager;

    public TranslateToggleTask(FloatingManager manager, boolean translate, boolean fullTranslation) {
        this.manager = manager;
        this.translate = translate;
        this.fullTranslation = fullTranslation;
    }

    @Override
    public void run() {
        // When not translating, the item panel opens with action 11 and an empty link.
        if (!translate) {
            manager.dispatchPosition(11, new FloatingLink());
            return;
        }
        // The icon is hidden and the screen size is read here on the main thread; recognition then
        // moves to a cached executor thread.
        manager.onStop();
        ScreenSizeBean bean = FloatingManager.fetchScreenSize(manager);
        ExecutorManager.getInstance().executeCached(new ScreenRecognizeTask(this, bean));
    }
}
