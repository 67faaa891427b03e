/*
 * Backs a tab pager with a list of fragments that can be swapped out whole. The pager asks
 * getCount and getItem, and setFragments tells it to refresh.
 */
package cn.torvolix.fragment.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.torvolix.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tab pager, one fragment each.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the page on screen is resumed, and the other pages stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<BaseFragment> fragments) {
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        this.fragments = fragments == null ? new ArrayList<BaseFragment>() : fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
