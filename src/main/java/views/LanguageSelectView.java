package views;

import view.BaseView;

/**
 * The language picker page as its presenter sees it.
 */
public interface LanguageSelectView extends BaseView {
}
