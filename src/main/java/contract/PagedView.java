package contract;

import cn.torvolix.bean.request.ArrayDataBean;
import cn.torvolix.bean.request.EntityResponseBean;

import java.util.List;

import view.BaseView;

/**
 * What a paged-list presenter calls on its view as pages load.
 */
public interface PagedView<T> extends BaseView {

    void onPageChanged(int currentPage);

    void showLoading();

    void hideLoading();

    /**
     * A page arrived; reset tells whether it replaces the list.
     */
    void onDataLoaded(EntityResponseBean<ArrayDataBean<T>> response, boolean reset);

    /**
     * The request ended, whatever its result.
     */
    void onLoadSuccess(EntityResponseBean<ArrayDataBean<T>> response);

    void showError(int reason);

    List<T> getData();

    void setEmptyState(int state);

    /**
     * The request failed; response holds the page that was current.
     */
    void requestPage(EntityResponseBean<ArrayDataBean<T>> response);
}
