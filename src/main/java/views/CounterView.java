package views;

import view.BaseView;

/**
 * The view of CounterPresenter; it needs nothing beyond BaseView.
 */
public interface CounterView extends BaseView {
}
