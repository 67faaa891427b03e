/*
 * List fragment on a LinearLayoutManager, or on a GridLayoutManager when getItemLayoutId returns a
 * positive column count. It asks for the next page when the last item is completely visible, and
 * it caps the duration of long smooth scrolls.
 */
package cn.torvolix.fragment.base;

import android.graphics.PointF;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.presenter.pager.PagedDataPresenter;
import cn.torvolix.widget.recycler.CustomRecyclerView;

/**
 * 列表页面
 */
public abstract class LinearRecyclerFragment<Presenter extends PagedDataPresenter, T,VB extends ViewBinding>
        extends RecyclerFragment<Presenter, T, LinearLayoutManager,VB> {

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Pages only while hasMore is true. With 20 items in the adapter, more is requested once
        // position 19 is completely visible.
        if (hasMore) {
            int position = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == recyclerView.getAdapter().getItemCount() - 1) {
                retryLoadMore();
            }
        }
    }

    @Override
    public void onListScrolledRange(int position, int offset) {
        // Jumps without animation, placing the item offset pixels from the list's start edge.
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        // 使用自定义的layoutManager
        if (layoutManager != null) {
            // An existing manager is returned as it is, so the list keeps a single instance.
            return (LinearLayoutManager) layoutManager;
        } else {

            if (getItemLayoutId() > 0) {
                // getItemLayoutId gives the span count and canLoadMore the orientation, VERTICAL
                // by default; reverseLayout is false.
                return new GridLayoutManager(getContext(), getItemLayoutId(), canLoadMore(), false) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        super.smoothScrollToPosition(recyclerView, state, position);
                    }
                };
            }
            return new LinearLayoutManager(getContext(), canLoadMore(), false) {

                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        // Exceptions from a layout pass are printed and swallowed instead of
                        // propagated.
                        super.onLayoutChildren(recycler, state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(activity) {

                        @Override
                        public int calculateTimeForScrolling(int dx) {
                            // Distances over 3000 px are timed as if they were 3000 px, so
                            // scrolling 9000 px takes the time for 3000 px.
                            return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
                        }

                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            // The direction comes from the fragment's layoutManager field, not
                            // from this anonymous manager.
                            return layoutManager.computeScrollVectorForPosition(targetPosition);
                        }
                    };
                    mLinearSmoothScroller.setTargetPosition(position);
                    startSmoothScroll(mLinearSmoothScroller);
                }
            };
        }
    }

    @Override
    public void onRecyclerViewReady(CustomRecyclerView rvContent) {
        super.onRecyclerViewReady(rvContent);
        rvContent.setHasTopLine(false);
        rvContent.setDividerHeightPx(0);
    }

    @Override
    public int canLoadMore() {
        return GridLayoutManager.VERTICAL;
    }

    /**
     * 列数，大于0时使用网格布局
     */
    @Override
    public int getItemLayoutId() {
        // The default 0 keeps the linear layout; a subclass returns a column count to switch to a
        // grid.
        return 0;
    }
}
