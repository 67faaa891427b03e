package cn.torvolix.fragment.base.contract;

import contract.PagedView;

/**
 * A list screen: a paged view whose items can be told apart.
 */
public interface RecyclerViewContract<T> extends PagedView<T> {

    void onItemInserted(int pos);

    void onItemChanged(int pos);

    void onItemRemoved(int pos);

    boolean isLoadingEnabled();

    void onLoadMore();

    void notifyDataChanged();

    void scrollToPosition(int index);
}
