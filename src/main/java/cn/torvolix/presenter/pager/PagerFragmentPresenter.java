/*
 * Keeps an ordered list of pager fragments and the index of the selected one, and forwards calls
 * to the fragment at that index. The index can be preset from arguments or set directly, and
 * nothing checks it against the list size. So each accessor catches the out-of-range failure:
 * getCurrentFragment returns null, and the other two print the stack trace and do nothing.
 */
package cn.torvolix.presenter.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.torvolix.fragment.base.BaseFragment;
import cn.torvolix.presenter.base.ActivityPresenter;
import contract.PagerModel;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentPresenter<IModelImp extends PagerModel> extends ActivityPresenter<IModelImp> {

    // 当前选中的条目
    public int currentIndex = 0;
    // Fragment列表
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // If the "index_main" key is absent, the current value is kept, 0 by default.
        currentIndex = bundle.getInt("index_main", currentIndex);
    }

    public void addFragment(BaseFragment fragment) {
        this.fragments.add(fragment);
    }

    public void clearFragments() {
        this.fragments.clear();
    }

    public <T extends BaseFragment> T getCurrentFragment() {
        try {
            // The cast is unchecked, so a fragment of the wrong type fails at the caller's
            // assignment, not inside this try.
            return (T) this.fragments.get(currentIndex);
        }catch (Exception e){
            return null;
        }
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void invokeCurrentFragment() {
        try {
            // Only the selected fragment is asked to run its one-time load.
            this.fragments.get(currentIndex).tryLoadOnce();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchHiddenChanged(boolean hidden) {
        try {
            ((Fragment) this.fragments.get(currentIndex)).onHiddenChanged(hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getFragmentCount() {
        return this.fragments.size();
    }
}
