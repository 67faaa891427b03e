package listener;

/**
 * Taps on the icons of a TextTranslationActionLayout.
 */
public interface OnTranslateActionListener {
    void onCopy();

    void onImageTranslate();

    void onTranslate();
}
