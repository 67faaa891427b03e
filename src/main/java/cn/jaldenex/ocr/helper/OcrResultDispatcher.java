/*
 * Fans each result-listener callback out to every listener registered with this dispatcher. It is
 * both a ListenerRegistry and a ResultListener itself, so one shared instance can be handed to any
 * code that expects a single listener. OcrLinkJaldeNexHelperBean forwards its translate and
 * feedback callbacks here. Every override follows the same pattern: it passes the registry's
 * registeredItems to forEachSafely with an action that calls the same method, with the same
 * arguments, on each listener. Listeners only receive events after they are registered on the
 * instance returned by getInstance.
 */
package cn.jaldenex.ocr.helper;

import cn.jaldenex.ocr.bean.OCRResultBean;

import java.util.List;

public class OcrResultDispatcher extends ListenerRegistry<TranslateListeners.ResultListener> implements TranslateListeners.ResultListener {

    /**
     * Private so that getInstance is the only way to create the dispatcher, which keeps one
     * registry for the whole process.
     */
    private OcrResultDispatcher() {

    }

    /**
     * Volatile so a thread that sees a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    private static volatile OcrResultDispatcher instance;

    public static final OcrResultDispatcher getInstance() {
        // The unsynchronized check avoids taking the lock on every call once the instance exists.
        if (instance == null) {
            synchronized (OcrResultDispatcher.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first one through creates the instance.
                if (instance == null) {
                    instance = new OcrResultDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        // Each callback builds a new anonymous action around the listener call and lets
        // forEachSafely apply it to the registered listeners.
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onStart();
            }
        });
    }

    @Override
    public void onStop() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onStop();
            }
        });
    }

    @Override
    public void onRetry() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onRetry();
            }
        });
    }

    @Override
    public void onCancel() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onCancel();
            }
        });
    }

    @Override
    public void onFinish() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onFinish();
            }
        });
    }

    /**
     * The parameters are final because the anonymous action captures them; every listener gets the
     * same pair of flags.
     */
    @Override
    public void isToTranslate(final boolean isToTranslate, final boolean isOnTop) {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.isToTranslate(isToTranslate, isOnTop);
            }
        });
    }

    /**
     * The same list object goes to every listener, so a listener that modifies it changes what
     * later listeners see.
     */
    @Override
    public void onResultsLoaded(final List<OCRResultBean> ocrResultBeans) {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onResultsLoaded(ocrResultBeans);
            }
        });
    }

    @Override
    public void onError(final String message) {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onError(message);
            }
        });
    }

    /**
     * Bridges naming: OcrLinkJaldeNexHelperBean.onFeedbackSuc ends up here, and listeners receive
     * onFeedbackSuccess.
     */
    @Override
    public void onFeedbackSuccess() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onFeedbackSuccess();
            }
        });
    }

    @Override
    public void onTranslateFailed() {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onTranslateFailed();
            }
        });
    }

    @Override
    public void onTranslateSuccess(final String text) {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onTranslateSuccess(text);
            }
        });
    }

    @Override
    public void onFeedbackFailure(final String message) {
        forEachSafely(registeredItems, new ItemAction<TranslateListeners.ResultListener>() {
            @Override
            public void accept(TranslateListeners.ResultListener listener) {
                listener.onFeedbackFailure(message);
            }
        });
    }
}
