/*
 * Adapts a list of items to RecyclerView rows, with view creation left to overridable hooks and
 * binding left to BaseViewHolder subclasses. onCreateViewHolder asks getItemType for a layout
 * resource and inflates it when positive, otherwise calling createEmptyView, then pairs the view
 * with a holder looked up in holders by view type. Binding first hands the holder the click
 * callback and shared texts, then passes it one item, or a slice of spanCount items when spanCount
 * exceeds 1. items must be set through setItems before the RecyclerView asks for the count,
 * because getItemCount reads its size directly.
 */
package cn.torvolix.widget.recycler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.ItemClickListener;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    //数据集
    public List<T> items = null;
    public LayoutInflater inflater = null;
    public boolean clearable = true;

    public ItemClickListener<T> callback = null;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public Handler handler = null;
    public Activity activity = null;
    public FragmentManager fragmentManager = null;
    /**
     * Holders keyed by view type; getHolder only reads this map and returns null for a missing
     * type, so entries have to be put in before onCreateViewHolder runs for that type.
     */
    public SparseArray<BaseViewHolder> holders = new SparseArray<>();

    public int spanCount = 1;

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position, List<Object> payloads) {
        // A partial rebind uses only the first payload, cast unchecked to T, and any exception
        // from bindPayload is printed and swallowed; without payloads the call falls through to
        // the full bind below.
        if (payloads != null && !payloads.isEmpty()) {
            try {
                holder.bindPayload((T) payloads.get(0), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {

        try {
            if (callback != null) {
                holder.setCallback(callback);
            }

            // Paged mode: adapter row position covers items start to start + spanCount - 1,
            // clipped at the list end. Example: 7 items and spanCount 3 give row 2 start 6 and min
            // 1, so the sublist holds item 6 only and the position argument is 7, the index just
            // past the slice.
            if (this.spanCount > 1) {
                int start = position * this.spanCount;
                int end = this.spanCount;
                final int min = Math.min(end, items.size() - start);
                holder.bindPagedItems(items.subList(start, min + start), start + min);
            } else {
                // Shared texts reach the holder only in single-item mode, and only when the first
                // one is non-empty.
                if (!TextUtils.isEmpty(this.firstText)) {
                    holder.setAllTexts(this.firstText, this.secondText, this.thirdText, this.fourthText);
                }
                T item = getItem(position);
                holder.bindData(item, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        // The view type is passed as getItemType's second argument. The result is treated as a
        // layout resource id, and the default 0 leads to createEmptyView.
        int type = getItemType(parent.getContext(), viewType);
        if (type > 0) {
            root = inflateItemView(parent.getContext(), getItemType(parent.getContext(), viewType), parent);
        } else {
            root = createEmptyView(parent.getContext(), viewType);
        }
        BaseViewHolder<T> holder = getHolder(root, viewType);
        return holder;
    }


    //清空所有数据（可选）
    public void clearItems() {
        // Empties the list without notifying, so the caller has to trigger a refresh; a
        // non-clearable adapter keeps its items.
        if (items != null && clearable) {
            items.clear();
        }
    }

    /**
     * 设置列表点击事件
     *
     * @param callback
     * @return
     */
    public BaseRecyclerAdapter<T> setItemClickListener(ItemClickListener callback) {
        this.callback = callback;
        return this;
    }


    public int getSpanCount() {
        return spanCount;
    }

    //清除第position个条目
    public void removeItem(int position) {
        if (items != null) {
            // The index is into items, not adapter rows, and the two differ in paged mode. The
            // whole list is then rebound, since notifyDataSetChanged carries no position.
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    //获取第position条数据
    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        // Ceiling division: 7 items with spanCount 3 give (7 + 2) / 3 = 3 rows; with spanCount 1
        // the result equals the list size.
        return (this.items.size() + this.spanCount - 1) / this.spanCount;
    }

    /**
     * 加载对应的item view
     *
     * @param iResourceId
     * @param parent
     * @return
     */
    public View inflateItemView(Context context, int iResourceId, ViewGroup parent) {
        // The inflater is created from the first context seen and then reused; attachToRoot false
        // leaves adding the view to RecyclerView.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
        }
        return this.inflater.inflate(iResourceId, parent, false);
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public BaseViewHolder<T> getHolder(View rootView, int viewType) {
        BaseViewHolder holder = holders.get(viewType);
        if (holder == null) {
            return null;
        }
        return holder;
    }


    public int getItemType(Context context, int position) {
        return 0;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public BaseRecyclerAdapter<T> setTexts(String firstText, String secondText, String thirdText) {

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;

        return this;
    }

    public BaseRecyclerAdapter<T> setAllTexts(String firstText, String secondText, String thirdText, String fourthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        return this;
    }

    /**
     * 替换新的对象
     *
     * @param items
     */
    public BaseRecyclerAdapter setItems(List<T> items) {
        this.items = items;
        return this;
    }




    /**
     * 设置FragmentManager
     *
     * @param fragmentManager
     */
    public BaseRecyclerAdapter setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BaseRecyclerAdapter setClearable(boolean clearable) {
        this.clearable = clearable;
        return this;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //可由子类覆盖，默认返回false
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * 创建空view
     **/
    public View createEmptyView(Context context, int i) {
        return null;
    }
}
