package Callbacks;

import cn.torvolix.bean.translate.LanguageTransBean;

/**
 * What a screen does with its language pair bar (LanguageTransformLayout), and how it hears of a
 * pair picked for a screen type (LanguageTransHelper).
 */
public interface LanguageOption {
    /**
     * The swap icon was tapped: true once the two languages were swapped, false when the first
     * language is auto and cannot be swapped.
     */
    void onTransformChanged(boolean swapped);

    /**
     * The icon at the left of the bar was tapped.
     */
    void onSwapCancelled();

    /**
     * A language of the bar was tapped: 1 for the first, 2 for the second.
     */
    void onLanguageClick(int position);

    /**
     * A pair was picked for the screen type given (1 home, 2 text, 3 camera).
     */
    void translate(int type, LanguageTransBean languageTransBean);
}
