/*
 * Drives a paged list page. onRootViewAttached finds the RecyclerView, builds the adapter and
 * layout manager from the abstract factories, and wires scrolling and swipe refresh. The
 * presenter's callbacks then feed pages in: onDataLoaded either appends a page to the data list or
 * replaces it on a first-page load, then shows or hides a footer that retries loading more.
 * requestPage, showError and setEmptyState switch between the loading, failure and empty overlays.
 * loadingMore and the presenter's page number decide whether a response is appended or replaces
 * the list.
 */
package cn.torvolix.fragment.base;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.bean.request.ArrayDataBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.fragment.base.contract.RecyclerViewContract;
import cn.torvolix.presenter.base.BasePresenter;
import cn.torvolix.presenter.pager.PagedDataPresenter;
import cn.torvolix.widget.recycler.BaseRecyclerAdapter;
import cn.torvolix.widget.recycler.CustomRecyclerView;
import cn.torvolix.widget.text.BottomLoadingView;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * 列表基类，支持底部加载更多
 *
 * @param <Presenter>            P 列表数据处理类
 * @param <T>            T 每条Item的数据
 */
public abstract class RecyclerFragment<
        Presenter extends PagedDataPresenter,
        T,
        Manager extends RecyclerView.LayoutManager,
        VB extends ViewBinding> extends MenuFragment<Presenter, VB>
        implements RecyclerViewContract<T>, ItemClickListener<T> {

    public CustomRecyclerView recyclerView = null;//列表View
    /**
     * Handed to the adapter in onRootViewAttached; setData and onDataLoaded change this list in
     * place with clear and addAll and then notify the adapter, rather than assigning a new list.
     */
    public List<T> data = new ArrayList<>();//列表数据
    public BaseRecyclerAdapter<T> adapter = null;

    public boolean reverseLayout = false;//是否翻转列表

    /**
     * Recomputed from presenter.hasNextPage() after every loaded page, and decides whether the
     * footer is shown.
     */
    public boolean hasMore = false;//是否还有更多分页
    public String emptyText = "";
    /**
     * Set by retryLoadMore and cleared in onLoadSuccess; while it is true, a response is appended
     * even when the presenter reports page 1.
     */
    public boolean loadingMore = false;//正在加载更多
    public ItemClickListener<T> itemClickListener = null;//Item点击监听
    /**
     * Created on the first loaded page that has a next page, then only shown or hidden on later
     * loads.
     */
    public BottomLoadingView footerView = null;
    public Manager layoutManager = null;

    /**
     * Called in onRootViewAttached; a null result skips the items, handler and activity setup.
     */
    public abstract BaseRecyclerAdapter<T> createAdapter();
    public abstract Manager createLayoutManager();
    public abstract int canLoadMore();

    /**
     * Redraws at once only when the view exists and loaded is set; otherwise it falls back to
     * tryLoad.
     */
    public void setData(List<T> newData) {
        this.data.clear();
        this.data.addAll(newData);
        if (rootView != null && loaded) {
            notifyDataChanged();
        } else {
            tryLoad();
        }
    }

    /**
     * Forwarded to the adapter only if it already exists, so a value set before onRootViewAttached
     * reaches only the superclass.
     */
    @Override
    public void setClickEventName(String clickEventName) {
        super.setClickEventName(clickEventName);
        if (adapter != null) {
            this.adapter.setFirstText(clickEventName);
        }
    }

    public void setDividerHeight(float height) {
        if (recyclerView != null) {
            recyclerView.setDividerHeight(height);
        }
    }

    /**
     * Unlike setDividerHeight, this has no null check, so it needs recyclerView from
     * onRootViewAttached.
     */
    public void setDefaultDividerHeight() {
        recyclerView.setDividerHeightPx(
                getResources().getDimensionPixelSize(R.dimen.common_line_large));
    }

    @Override
    public void setDownEventName(String downEventName) {
        super.setDownEventName(downEventName);
        if (adapter != null) {
            adapter.setSecondText(downEventName);
        }
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setEventId(String eventId) {
        super.setEventId(eventId);
        if (adapter != null) {
            this.adapter.setThirdText(eventId);
        }
    }


    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Only stored here; onRootViewAttached passes it to onReverseLayoutChanged once, so later
     * calls don't reach the layout manager.
     */
    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setHorizontalDivider(Drawable divider) {
        if (recyclerView != null) {
            recyclerView.setHorizontalDrawable(divider);
        }
    }

    public void setVerticalDivider(Drawable divider) {
        if (recyclerView != null) {
            recyclerView.setVerticalDrawable(divider);
        }
    }

    /**
     * Hides the overlay when rows exist; otherwise it shows the empty message from getEmptyText,
     * which subclasses can override.
     */
    public void refreshEmptyState() {
        if (BasePresenter.isNotEmpty(data)) {
            hideLoading();
        } else {
            showEmptyState(getEmptyText());
        }
    }

    public abstract int getItemLayoutId();

    public CharSequence getEmptyText() {
        return emptyText;
    }

    public void onReverseLayoutChanged(boolean reverseLayout) {
    }

    /**
     * Same id as getLoadingTargetId, so the loading overlay wraps exactly the list view found
     * here.
     */
    public int getRecyclerContainerId() {
        return R.id.layout_recycleview;
    }

    /**
     * Empty hook, called with true by onLoadMore and with false by onLoadSuccess and
     * detachScrollListener.
     */
    public void setRefreshing(boolean refreshing) {
    }

    public void scrollToTopSmooth() {
        if (recyclerView != null) {
            this.recyclerView.smoothScrollToPosition(0);
        }
    }

    public abstract void onListScrolled(RecyclerView recyclerView, int dx, int dy);

    public void onListScrolledRange(int canScrollDx, int canScrollDy) {
    }

    public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onRecyclerViewReady(CustomRecyclerView recyclerView) {
    }

    /**
     * Forwards RecyclerView callbacks to the overridable hooks; detachScrollListener removes this
     * same instance.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            onListScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onListScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public int getLoadingTargetId() {
        return R.id.layout_recycleview;
    }

    /**
     * Also reached when a clickable toolbar title is tapped, so the tap jumps the list back to the
     * first row.
     */
    @Override
    public void onPageReady() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Besides choosing the layout, this enables swipe refresh in the presenter whenever a subclass
     * gives a positive swipe-refresh id.
     */
    @Override
    public int getLayoutId() {
        if (getSwipeRefreshId() > 0) {
            presenter.setSwipeRefreshEnabled(true);
        }
        return getSwipeRefreshId() > 0 ? R.layout.layout_recycleview_pull : R.layout.layout_recycleview;
    }

    @Override
    public void onRootViewAttached(View rootView) {
        super.onRootViewAttached(rootView);
        //初始化列表View
        recyclerView = rootView.findViewById(getRecyclerContainerId());
        //init data operation
        adapter = createAdapter();
        if (adapter != null) {
            // The adapter gets the fragment's data list together with the handler and activity it
            // needs.
            adapter.setItems(data);
            adapter.setHandler(handler);
            adapter.setActivity(activity);
        }
        //列表布局管理器
        layoutManager = createLayoutManager();
        // Runs before setLayoutManager, so a subclass can apply reverseLayout to the new manager
        // before the RecyclerView receives it.
        onReverseLayoutChanged(reverseLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Default divider height and drawable; onRecyclerViewReady runs afterwards, so subclasses
        // can replace them there.
        recyclerView.setDividerHeight(0.5f);
        recyclerView.setHorizontalDrawable(getResources().getDrawable(R.drawable.shape_line_padding));
        recyclerView.addOnScrollListener(scrollListener);
        onRecyclerViewReady(recyclerView);
        // swipeRefreshLayout was set by the superclass's onRootViewAttached earlier in this
        // method.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnChildScrollUpCallback(
                    new SwipeRefreshLayout.OnChildScrollUpCallback() {
                        @Override
                        public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                            // The pull gesture refreshes only when the list can't scroll further
                            // up: at row 0 this returns false and the gesture starts.
                            return recyclerView.canScrollVertically(-1);
                        }
                    });
        }
    }


    /**
     * Hook that receives a first or refreshed page before it replaces the current rows.
     */
    public void onDataPrepared(List<T> data) {

    }

    @Override
    public void onItemInserted(int pos) {
        // A negative position is ignored, so no adapter notification is sent.
        if (pos >= 0) {
            adapter.notifyItemInserted(pos);
        }
    }

    /**
     * Cancels any pending notify before posting, so repeated calls merge: with a delay of 300,
     * calls at 0 ms and 100 ms give one notify at 400 ms.
     */
    public void notifyDelayed(long delay) {
        HandlerUtils.removeRunnable(handler, notifyRunnable);
        HandlerUtils.postRunnableDelayed(handler, notifyRunnable, delay);
    }

    @Override
    public void onItemChanged(int pos) {
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    public void notifyItemChangedWithPayload(int pos, Object payload) {
        adapter.notifyItemChanged(pos, payload);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }

    @Override
    public void onItemRemoved(int pos) {
        if (pos >= 0) {
            adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public void onItemClick(View v, int pos, T data) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, pos, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public void onLoadMore() {
        // Sets the refreshing flag only while the presenter isn't started and is past page 1.
        if (!presenter.isStarted() && presenter.getCurrentPage() > 1) {
            setRefreshing(true);
        }
    }

    @Override
    public void requestPage(EntityResponseBean<ArrayDataBean<T>> response) {
        // A failed load-more, meaning a page after the first or an explicit retry, keeps the rows
        // and marks the footer failed. A failed first load with no rows shows the full-page
        // failure, and any other case just hides the overlay.
        if (!presenter.isStarted() && (presenter.getCurrentPage() != 1 || loadingMore)) {
            hideLoading();
            if (!presenter.isStarted()) {
                footerView.setShowLoadFail(true);
            }
        } else if (data.isEmpty()) {
            showLoadFailed();
        } else {
            hideLoading();
        }
    }

    /**
     * The loadingMore guard keeps repeated footer taps from retrying twice before onLoadSuccess
     * clears it.
     */
    public void retryLoadMore() {
        if (!loadingMore) {
            loadingMore = true;
            showLoadingFooter();
        }
    }

    public void showLoadingFooter() {
        // Clears the footer's failure mark before the retry.
        footerView.setShowLoadFail(false);
        presenter.onPause();
    }


    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> response, boolean isRefresh) {
        // Same test as requestPage: a page after the first, or a retry, is appended; a first-page
        // load replaces everything.
        if (!presenter.isStarted() && (presenter.getCurrentPage() != 1 || loadingMore)) {
            int total = data.size();
            data.addAll(response.data.list);
            int newTotal = data.size();
            // Notifies only when the page added rows. For example, 20 rows plus 10 more gives
            // total 20, newTotal 30 and an inserted count of 10.
            if (newTotal > total) {
                notifyItemRangeInserted(total, newTotal - total);
            }
            hideLoading();
        } else {
            onDataPrepared(response.data.list);
            // Captured before the clear. The overlay is hidden directly only when rows existed
            // before and after; a first load into an empty list goes through refreshEmptyState,
            // which hides the overlay if rows arrived or shows the empty message if not.
            boolean previousEmpty = data.isEmpty();
            this.data.clear();
            data.addAll(response.data.list);
            notifyDataChanged();
            if (!previousEmpty && !data.isEmpty()) {
                hideLoading();
            } else {
                refreshEmptyState();
            }
        }

        hasMore = presenter.hasNextPage();
        if (hasMore) {
            if (footerView == null) {
                // Built only once; a click on it calls retryLoadMore, and later pages only toggle
                // its visibility.
                footerView = (BottomLoadingView) ViewUtils.inflateView(activity, R.layout.layout_bottom_view);
                footerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoadMore();
                    }
                });
                recyclerView.addFooterView(footerView);
            } else {
                footerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onLoadSuccess(EntityResponseBean<ArrayDataBean<T>> response) {
        // Ends both refresh indicators and clears loadingMore, so the next response is routed by
        // page number again.
        setRefreshing(false);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.loadingMore = false;
    }

    @Override
    public void onPageChanged(int currentPage) {
        // The presenter keeps the page number; the list has nothing to redraw.
    }

    @Override
    public void showError(int reason) {
        showLoadFailed();
    }

    @Override
    public void setEmptyState(int state) {
        refreshEmptyState();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public boolean isLazyLoad() {
        // Parsed as (adapter non-null and lazy) or super.isLazyLoad(), so either source can switch
        // lazy loading on.
        return adapter != null && adapter.isLazyLoad() || super.isLazyLoad();
    }

    /**
     * Needs recyclerView from onRootViewAttached; removes the listener instance that was added
     * there.
     */
    public void detachScrollListener() {
        setRefreshing(false);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void scrollToPosition(int index) {
        recyclerView.scrollToPosition(index);
    }

    /**
     * A single instance, so notifyDelayed can cancel a pending post by reference.
     */
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataChanged();
        }
    };
}
