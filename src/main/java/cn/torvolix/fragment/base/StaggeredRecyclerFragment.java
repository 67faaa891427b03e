/*
 * Waterfall list fragment on a StaggeredGridLayoutManager whose span count comes from
 * getItemLayoutId. It requests the next page when the furthest last-visible position across all
 * spans reaches the adapter's last item.
 */
package cn.torvolix.fragment.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.presenter.pager.PagedDataPresenter;

/**
 * 瀑布流列表页面
 */
public abstract class StaggeredRecyclerFragment<Presenter extends PagedDataPresenter, T,VB extends ViewBinding>
        extends RecyclerFragment<Presenter, T, StaggeredGridLayoutManager,VB> {


    /**
     * 瀑布流相关参数
     */
    public int[] spanLastPositions = new int[getItemLayoutId()];

    /**
     * 返回瀑布流最后一个位置
     */
    private int findMax(int[] datas) {
        // Expects a non-empty array. For example, last visible positions [7, 9, 8] give 9.
        int max = datas[0];
        for (int value : datas) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // findLastVisibleItemPositions fills one entry per span and needs the array to have at
        // least as many entries as there are spans. spanLastPositions is sized from
        // getItemLayoutId during construction, so that count must stay the same afterwards.
        layoutManager.findLastVisibleItemPositions(spanLastPositions);
        int position = findMax(spanLastPositions);
        if (hasMore) {
            if (position == recyclerView.getAdapter().getItemCount() - 1) {
                retryLoadMore();
            }
        }
    }

    @Override
    public StaggeredGridLayoutManager createLayoutManager() {
        // 使用自定义的layoutManager
        if (layoutManager != null) {
            return (StaggeredGridLayoutManager) layoutManager;
        } else {
            // getItemLayoutId is the span count and canLoadMore the orientation.
            return new StaggeredGridLayoutManager(getItemLayoutId(), canLoadMore());
        }
    }

    @Override
    public int canLoadMore() {
        return StaggeredGridLayoutManager.VERTICAL;
    }


}
