/*
 * Presenter for choosing a language pair. It reads the slot index, a position and the current pair
 * from the Bundle, then replaces both languages with the matching entries from the full language
 * list, matched by code. On save it records the pair in history, stores it for the slot, and
 * starts a translation for that slot.
 */
package cn.torvolix.presenter;

import android.os.Bundle;

import cn.torvolix.bean.translate.LanguageBean;
import cn.torvolix.bean.translate.LanguageTransBean;
import cn.torvolix.presenter.base.ActivityPresenter;
import cn.torvolix.utils.LanguageUtils;
import cn.torvolix.utils.LanguageTransHelper;

import java.util.List;

import views.LanguageSelectView;

public class LanguageSelectPresenter extends ActivityPresenter<LanguageSelectView> {

    public int index;

    public int languagePos;

    public LanguageTransBean languageData;

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Missing int keys read as 0.
        index = arguments.getInt("index");
        languagePos = arguments.getInt("language_pos");
        // The loop below reads languageData.firstLanguage.code and secondLanguage.code, so the
        // Bundle must carry a pair with both languages set.
        languageData = arguments.getParcelable("data");
        List<LanguageBean> languageBeans = LanguageUtils.getInstance().getAllLanguages();
        if (languageBeans.size() > 0) {
            for (LanguageBean languageItem : languageBeans) {
                // Both checks run for every entry, so the same entry can replace both languages
                // when their codes match. When no entry matches, the Bundle's bean is kept.
                if (languageItem.code.equals(languageData.firstLanguage.code)) {
                    languageData.firstLanguage = languageItem;
                }
                if (languageItem.code.equals(languageData.secondLanguage.code)) {
                    languageData.secondLanguage = languageItem;
                }
            }
        }
    }

    public void saveLanguage() {
        // The order is history first, then the stored pair for the slot, then the translation with
        // the new pair.
        LanguageUtils.getInstance().addToHistory(languageData);
        LanguageUtils.getInstance().saveTransBean(index, languageData);
        LanguageTransHelper.getInstance().translate(index, languageData);
    }
}
