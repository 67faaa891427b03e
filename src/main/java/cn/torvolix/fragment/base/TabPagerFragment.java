/*
 * Pairs a ViewPager of child fragments supplied by the presenter with an optional TabWidget.
 * onRootViewAttached calls initTabs, builds the pager adapter, registers this fragment for page
 * changes and opens the presenter's current index. Swiping moves the tab indicator, and a selected
 * page runs onTabChanged, which stores the index in the presenter and invokes the current
 * fragment. loadData and setCurrentTab push the presenter's index back into the pager.
 */
package cn.torvolix.fragment.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.torvolix.R;
import cn.torvolix.fragment.base.adapter.TabPagerAdapter;
import cn.torvolix.fragment.base.contract.TabViewContract;
import cn.torvolix.presenter.pager.PagerFragmentPresenter;

import com.garnorio.views.text.tabwidget.TabWidget;

/**
 * 带ViewPager的页面基类
 *
 * @param <Presenter>            P Presenter类
 */
public abstract class TabPagerFragment<
        Presenter extends PagerFragmentPresenter,
        VB extends ViewBinding> extends MenuFragment<Presenter, VB>
        implements TabViewContract {

    public ViewPager viewPager;//ViewPager
    public TabPagerAdapter pagerAdapter;//适配器
    public TabWidget tabWidget = null;//标签项
    public String[] tabTitles;//标签文字
    public int tabTitlesRes = 0;
    public boolean tabsInitialized = false;

    /**
     * Called at the start of onRootViewAttached, before the adapter is given
     * presenter.getFragments() and before the tab titles are read.
     */
    public abstract void initTabs();

    @Override
    public void loadData() {
        super.loadData();
        // Re-applies the stored index to the pager, then runs onTabChanged so the current child
        // fragment is invoked even if the pager didn't move.
        setCurrentTab(presenter.getCurrentIndex());
        onTabChanged(presenter.getCurrentIndex());
    }

    @Override
    public void onPageReady() {
        // With the presenter's own index, shouldSwitchTab forwards onPageReady to the current
        // child.
        shouldSwitchTab(presenter.getCurrentIndex());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_viewpager;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.presenter.dispatchHiddenChanged(hidden);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //标签指示器移动
        if (tabWidget != null) {
            // The indicator gets the settled item, the page being scrolled and the fraction
            // scrolled, e.g. 0.5 halfway between tabs.
            tabWidget.setIndicator(viewPager.getCurrentItem(), position, positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        onTabChanged(position);
    }

    public void hideTabWidget() {
        if (tabWidget != null) {
            tabWidget.setVisibility(View.GONE);
        }
    }

    public boolean shouldSwitchTab(int position) {
        try {
            // Reselecting the current tab forwards onPageReady to its fragment and reports that no
            // switch is needed; any exception is printed and the method answers true.
            if (position == presenter.getCurrentIndex()) {
                presenter.getCurrentFragment().onPageReady();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void onTabChanged(int position) {
        presenter.getCurrentIndex();
        this.presenter.setCurrentIndex(position);
        this.presenter.invokeCurrentFragment();
    }

    @Override
    public void setCurrentTab(int index) {
        presenter.setCurrentIndex(index);
        if (viewPager != null) {
            //设置当前显示界面
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        initTabs();
        //初始化适配器
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(presenter.getFragments());
        //初始化ViewPager
        viewPager = (ViewPager) findView(R.id.layout_viewpager);
        viewPager.setAdapter(pagerAdapter);
        //初始化缓存子页面数量
        viewPager.setOffscreenPageLimit(presenter.getFragmentCount());
        //添加页面改变监听事件
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(presenter.getCurrentIndex());
        tabWidget = (TabWidget) findView(R.id.tab_widget);
        if (tabWidget != null) {
            tabWidget.setOnTabWidgetAction(this);
            // Titles are read only when a string-array resource id was set; 0 leaves the widget's
            // titles alone.
            if (tabTitlesRes > 0) {
                tabTitles = getResources().getStringArray(tabTitlesRes);
                tabWidget.setStringArray(tabTitles);
            }
        }
    }

}
