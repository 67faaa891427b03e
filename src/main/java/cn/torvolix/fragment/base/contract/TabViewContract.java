package cn.torvolix.fragment.base.contract;

import androidx.viewpager.widget.ViewPager;

import contract.PagerModel;

import listener.TabSelectListener;

/**
 * A pager screen with tabs: follows the pager's page changes and the tab row's taps.
 */
public interface TabViewContract extends PagerModel, ViewPager.OnPageChangeListener, TabSelectListener {

    void setCurrentTab(int index);
}
