package contract;

import view.BaseView;

/**
 * The view of a pager presenter.
 */
public interface PagerModel extends BaseView {
}
