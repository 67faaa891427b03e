package views;

import view.BaseView;

/**
 * The text translation screen as its presenter sees it.
 */
public interface TextTranslateView extends BaseView {
    /**
     * Shows the translated text of the last request.
     */
    void showTranslationResult(String resultText);
}
