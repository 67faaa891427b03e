package views;

import view.BaseView;

/**
 * The home screen as FloatingWindowPresenter sees it.
 */
public interface FloatingWindowView extends BaseView {

    /**
     * Shows whether floating translation is on.
     */
    void updateFloatingState();
}
