package views;

import view.BaseView;

/**
 * The view of PlainPresenter; it needs nothing beyond BaseView.
 */
public interface PlainView extends BaseView {
}
