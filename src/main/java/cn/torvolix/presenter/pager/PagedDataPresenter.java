/*
 * Tracks paging state (current page, total pages, total item count) for a paged view and relays
 * each view call to the inherited model. Two callbacks feed it. pageCallback takes paged
 * ArrayDataBean responses and copies their paging numbers. listCallback takes plain List
 * responses, treats each as one complete page and wraps it in the same ArrayDataBean shape, so
 * onDataLoaded sees a single format. On error, both callbacks pass a response to requestPage. The
 * inherited started flag acts as the refreshing and loading-more state, which the static helpers
 * read and set and which onLoadSuccess clears.
 */
package cn.torvolix.presenter.pager;

import cn.torvolix.bean.request.ArrayDataBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.presenter.base.ActivityPresenter;
import contract.PagedView;

import java.util.List;

/**
 * IModelImp is the view every call is forwarded to; T is the item type carried in the responses.
 */
public class PagedDataPresenter<IModelImp extends PagedView, T> extends ActivityPresenter<IModelImp>
        implements PagedView<T> {

    // 当前页码
    public int currentPage = 1;
    /**
     * Stores only whether swipe refresh is allowed; it is set by setSwipeRefreshEnabled and read
     * by isEnabled.
     */
    public boolean enabled = true;

    /**
     * Starting at 1 with currentPage also at 1 makes hasNextPage false until a response reports
     * more pages.
     */
    public int totalPage = 1;

    // 总的数据条数
    public int totalCount = 0;

    // 回调
    public SimpleCallback<ArrayDataBean<T>> pageCallback = new SimpleCallback<ArrayDataBean<T>>() {

        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onSuccess(EntityResponseBean<ArrayDataBean<T>> entityResponseBean) {
            super.onSuccess(entityResponseBean);
            // A response without data gets an empty bean, so the paging reads below don't
            // dereference null; the fields then take that bean's defaults.
            if (entityResponseBean.data == null) {
                entityResponseBean.data = new ArrayDataBean<>();
            }
            // 保存当前的页码和总页数
            currentPage = entityResponseBean.data.currentPage;
            totalPage = entityResponseBean.data.totalPage;
            totalCount = entityResponseBean.data.totalCount;
            // The reset flag is the inherited started flag, read through isRefreshing.
            onDataLoaded(entityResponseBean, isRefreshing(PagedDataPresenter.this));
        }

        @Override
        public void onComplete(EntityResponseBean<ArrayDataBean<T>> entityResponseBean) {
            super.onComplete(entityResponseBean);
            // Clears started before forwarding to onLoadSuccess, which clears it once more.
            setRefreshing(PagedDataPresenter.this, false);
            onLoadSuccess(entityResponseBean);
        }

        @Override
        public void onError(EntityResponseBean<ArrayDataBean<T>> entityResponseBean) {
            // The failed response's data is replaced by a bean holding the paging state from
            // before the request, though requestPage swaps it again for a bean carrying only
            // currentPage.
            entityResponseBean.data = new ArrayDataBean<>();
            // 保存当前的页码和总页数
            entityResponseBean.data.currentPage = currentPage;
            entityResponseBean.data.totalPage = totalPage;
            entityResponseBean.data.totalCount = totalCount;
            requestPage(entityResponseBean);
        }
    };

    // 回调
    public SimpleCallback<List<T>> listCallback = new SimpleCallback<List<T>>() {

        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onSuccess(EntityResponseBean<List<T>> entityResponseBean) {
            super.onSuccess(entityResponseBean);
            // 保存当前的页码和总页数
            currentPage = 1;
            totalPage = 1;
            totalCount = entityResponseBean.data.size();
            // 通知子类接收数据
            EntityResponseBean<ArrayDataBean<T>> newEntityResponseBean = new EntityResponseBean.Builder<ArrayDataBean<T>>()
                    .setList(entityResponseBean.data)
                    .setCurrentPage(currentPage)
                    .setTotalCount(totalCount)
                    .setTotalPage(totalPage)
                    .build();
            // isLoadingMore reads the same started flag as isRefreshing, so the reset value
            // matches the paged path.
            onDataLoaded(newEntityResponseBean, isLoadingMore(PagedDataPresenter.this));
        }

        @Override
        public void onComplete(EntityResponseBean<List<T>> entityResponseBean) {
            super.onComplete(entityResponseBean);
            // Clears started through the loading-more setter; unlike pageCallback, this callback
            // does not call onLoadSuccess here.
            setLoadingMore(PagedDataPresenter.this, false);
        }

        @Override
        public void onError(EntityResponseBean<List<T>> entityResponseBean) {
            // On failure the paging state falls back to one empty page before the response goes to
            // requestPage.
            currentPage = 1;
            totalPage = 1;
            totalCount = 0;
            EntityResponseBean<ArrayDataBean<T>> newEntityResponseBean = new EntityResponseBean.Builder<ArrayDataBean<T>>()
                    .setList(entityResponseBean.data)
                    .setCurrentPage(currentPage)
                    .setTotalCount(totalCount)
                    .setTotalPage(totalPage)
                    .build();
            // 通知子类接收请求
            requestPage(newEntityResponseBean);
        }
    };

    /**
     * All four static helpers work on the one inherited started field; the setters return the
     * value they assign.
     */
    public static boolean isRefreshing(PagedDataPresenter pagedDataPresenter) {
        return pagedDataPresenter.started;
    }

    public static boolean setRefreshing(PagedDataPresenter pagedDataPresenter, boolean refreshing) {
        return pagedDataPresenter.started = refreshing;
    }

    public static boolean isLoadingMore(PagedDataPresenter pagedDataPresenter) {
        return pagedDataPresenter.started;
    }

    public static boolean setLoadingMore(PagedDataPresenter pagedDataPresenter, boolean refreshing) {
        return pagedDataPresenter.started = refreshing;
    }

    @Override
    public void onPageChanged(int currentPage) {
        model.onPageChanged(currentPage);
    }

    @Override
    public void showLoading() {
        model.showLoading();
    }

    @Override
    public void hideLoading() {
        model.hideLoading();
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> entityResponseBean, boolean reset) {
        // The model always gets the data first; onLoadSuccess follows only when shouldLoadMore
        // returns true, which never happens in this class unless a subclass overrides it.
        model.onDataLoaded(entityResponseBean, reset);
        // 判断是否继续调用onLoadSuccess
        if (shouldLoadMore()) {
            onLoadSuccess(entityResponseBean);
        }
    }

    @Override
    public void onLoadSuccess(EntityResponseBean<ArrayDataBean<T>> entityResponseBean) {
        model.onLoadSuccess(entityResponseBean);
        // Clearing started here ends the refreshing and loading-more state that the helpers read.
        started = false;
    }

    @Override
    public void showError(int reason) {
        model.showError(reason);
    }

    public boolean shouldLoadMore() {
        return false;
    }

    @Override
    public List<T> getData() {
        return model.getData();
    }

    @Override
    public void onPause() {
        // Asks for the page after the current one, for example page 3 when currentPage is 2.
        loadPage(currentPage + 1);
    }

    @Override
    public void showMessage(int res) {
        model.showMessage(res);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setEmptyState(int state) {
        model.setEmptyState(state);
    }

    @Override
    public void requestPage(EntityResponseBean<ArrayDataBean<T>> entityResponseBean) {
        // Whatever bean came in is replaced with a fresh one set only with currentPage, so the
        // model gets the other paging fields at their defaults.
        entityResponseBean.data = new ArrayDataBean<>();
        entityResponseBean.data.currentPage = currentPage;
        model.requestPage(entityResponseBean);
    }

    @Override
    public void loadIfNeeded() {
        loadPage(1);
    }


    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        // A zero total, as from an empty bean, is turned into 1 and stored, so callers always see
        // at least one page.
        if (totalPage == 0) {
            totalPage = 1;
        }
        return totalPage;
    }

    public boolean hasNextPage() {
        // With currentPage 2 and totalPage 3 this is true; with 3 of 3 it is false.
        return currentPage < totalPage;
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void loadPage(int currentPage) {
        // The page number is not read here; whether anything loads is decided by refreshIfNeeded.
        refreshIfNeeded();
    }

    public void refreshIfNeeded() {
        // needsLoad and onLoad are inherited; onLoad runs only when needsLoad returns true.
        if(needsLoad()) {
            onLoad();
        }
    }

}
