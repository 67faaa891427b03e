package listener;

import Callbacks.LanguageOption;

import views.TextTranslateView;

/**
 * The text translation screen: it drives its language pair bar, hears of picked pairs and shows
 * translation results.
 */
public interface LanguageTransListener extends LanguageOption, TextTranslateView {
}
