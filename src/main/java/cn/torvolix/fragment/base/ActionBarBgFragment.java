/*
 * Builds a menu fragment whose toolbar floats over its content, with an action-bar background
 * header beneath both: returning false from isToolbarAboveContent selects that stacked layout, and
 * getHeaderLayoutId supplies the header.
 */
package cn.torvolix.fragment.base;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.presenter.base.ActivityPresenter;

/**
 * 标题栏悬浮在内容上方，并带有ActionBar背景头部的Fragment
 *
 * @param <P> Presenter
 * @param <VB> View Binding
 */
public abstract class ActionBarBgFragment<
        P extends ActivityPresenter,
        VB extends ViewBinding> extends MenuFragment<P, VB> {

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_action_bar_bg;
    }

    @Override
    public boolean isToolbarAboveContent() {
        return false;
    }
}
