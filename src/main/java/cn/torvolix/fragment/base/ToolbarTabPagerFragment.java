/*
 * Builds a tab pager page whose toolbar lives in its own layout: getToolbarLayoutId returns 0, so
 * the generic toolbar inflation is skipped, and onRootViewAttached instead finds the layout's
 * toolbar and sets it up transparent and selected.
 */
package cn.torvolix.fragment.base;

import android.graphics.Color;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.presenter.pager.PagerFragmentPresenter;
import cn.torvolix.widget.toolbar.ActionBasicLayout;

/**
 * 工具栏+视图切换器 基类页面
 */
public abstract class ToolbarTabPagerFragment<
        Presenter extends PagerFragmentPresenter,
        VB extends ViewBinding> extends TabPagerFragment<Presenter, VB> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pager_title_layout;
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        //初始化标题栏
        toolbar = (ActionBasicLayout) findView(R.id.toolbar);
        this.setupToolbar();
        this.toolbar.setSelected(true);
        this.toolbar.setBackgroundColor(Color.TRANSPARENT);
        this.toolbar.setTitleSelect(true);
    }

    /**
     * Zero stops the generic toolbar wrapping from adding a second toolbar beside the one in this
     * layout.
     */
    @Override
    public int getToolbarLayoutId() {
        return 0;
    }
}
