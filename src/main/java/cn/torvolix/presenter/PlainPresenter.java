/*
 * Presenter with no behavior beyond ActivityPresenter, bound to PlainView.
 */
package cn.torvolix.presenter;

import cn.torvolix.presenter.base.ActivityPresenter;

import views.PlainView;

public class PlainPresenter extends ActivityPresenter<PlainView> {
}
