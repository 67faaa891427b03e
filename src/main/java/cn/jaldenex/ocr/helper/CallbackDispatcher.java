/*
 * Fans out display settings to every listener held in the inherited ListenerRegistry. It also
 * implements CallbackListener itself, so a caller can treat the whole group as one listener. A
 * single shared instance is created lazily. Each setter wraps its argument in an ItemAction and
 * passes registeredItems to forEachSafely, which applies the call to each listener.
 */
package cn.jaldenex.ocr.helper;

/**
 * 回调分发 负责分发给已注册的回调监听
 */
public class CallbackDispatcher extends ListenerRegistry<CallbackListeners.CallbackListener> implements CallbackListeners.CallbackListener {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static CallbackDispatcher instance;

    private CallbackDispatcher() {
    }

    /**
     * The unlocked null check keeps later calls cheap. The second check inside the lock stops two
     * threads that both saw null from creating two dispatchers.
     */
    public static final CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }

        return instance;
    }

    @Override
    public void setTextSize(final int size) {
        // The parameter is final because the anonymous ItemAction captures it, and the other
        // setters follow the same pattern.
        ListenerRegistry.forEachSafely(registeredItems, new ItemAction<CallbackListeners.CallbackListener>() {
            @Override
            public void accept(CallbackListeners.CallbackListener handler) {
                handler.setTextSize(size);
            }
        });
    }

    @Override
    public void setAutoRotate(final boolean autoRotate) {
        ListenerRegistry.forEachSafely(registeredItems, new ItemAction<CallbackListeners.CallbackListener>() {
            @Override
            public void accept(CallbackListeners.CallbackListener handler) {
                handler.setAutoRotate(autoRotate);
            }
        });
    }

    @Override
    public void setCropEnabled(final boolean enabled) {
        ListenerRegistry.forEachSafely(registeredItems, new ItemAction<CallbackListeners.CallbackListener>() {
            @Override
            public void accept(CallbackListeners.CallbackListener handler) {
                handler.setCropEnabled(enabled);
            }
        });
    }

    @Override
    public void setTranslateEnabled(final boolean enabled) {
        ListenerRegistry.forEachSafely(registeredItems, new ItemAction<CallbackListeners.CallbackListener>() {
            @Override
            public void accept(CallbackListeners.CallbackListener handler) {
                handler.setTranslateEnabled(enabled);
            }
        });
    }

    @Override
    public void setMaxLines(final int maxLines) {
        ListenerRegistry.forEachSafely(registeredItems, new ItemAction<CallbackListeners.CallbackListener>() {
            @Override
            public void accept(CallbackListeners.CallbackListener handler) {
                handler.setMaxLines(maxLines);
            }
        });
    }
}
