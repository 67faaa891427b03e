package cn.jaldenex.ocr.helper;

/**
 * Listeners that CallbackDispatcher hands the ball settings to.
 */
public class CallbackListeners {

    /**
     * One live change of the ball settings (BallSettingDialog through CallbackDispatcher).
     */
    public interface CallbackListener {

        void setTextSize(int size);

        void setAutoRotate(boolean autoRotate);

        void setCropEnabled(boolean enabled);

        void setTranslateEnabled(boolean enabled);

        void setMaxLines(int maxLines);
    }
}
