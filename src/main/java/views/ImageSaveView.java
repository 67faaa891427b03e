package views;

import view.BaseView;

/**
 * The view of ImageSavePresenter. The presenter only uses the calls of BaseView.
 */
public interface ImageSaveView extends BaseView {
}
