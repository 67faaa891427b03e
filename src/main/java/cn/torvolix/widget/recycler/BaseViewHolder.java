/*
 * Base row holder that keeps the bound item and forwards row clicks, together with that item, to
 * an ItemClickListener. The adapter calls setCallback and the text setters first, then bindData,
 * bindPagedItems or bindPayload, which subclasses override. An override of bindData that skips
 * super leaves data unset for dispatchClick. Resource helpers resolve through the context that
 * ViewUtils.getActivityContext derives from itemView's context.
 */
package cn.torvolix.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.utils.ViewUtils;

import java.util.List;

import listener.ItemClickListener;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    //自定义点击监听
    public ItemClickListener<T> clickCallback = null;
    //携带的数据
    public T data;
    public String firstText = "";
    public String secondText = "";
    public String thirdText = "";
    public String fourthText = "";
    public RecyclerView.Adapter adapter = null;
    public int viewType = 0;
    public FragmentManager fragmentManager = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the holder, so
     * construction has to happen on a thread with a Looper, such as the main thread.
     */
    public Handler handler = new Handler();


    public BaseViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    //响应点击事件
    public void dispatchClick(View view) {
        // Reports the position at click time from getAdapterPosition, not the one passed to
        // bindData, along with the data last stored by bindData; clickCallback has to be set
        // through setCallback first.
        this.clickCallback.onItemClick(view, getAdapterPosition(), this.data);
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    //绑定数据
    public void bindData(T t, int position) {
        this.data = t;
        this.itemView.setClickable(true);
    }

    public String getStringById(int strId) {
        return getResources().getString(strId);
    }

    public String getFormattedString(@StringRes int strId, Object... formatArgs) {
        return getResources().getString(strId, formatArgs);
    }

    /**
     * 关联目标的FragmentManager
     *
     * @param fragmentManager
     * @return
     */
    public BaseViewHolder<T> attachFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Each call adds another listener, so calling this twice makes onAttached and onDetached
        // fire twice for each event.
        this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BaseViewHolder.this.onAttached(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                BaseViewHolder.this.onDetached(v);
            }
        });
        return this;
    }

    public void setClickListener(T t) {
        // Clicks are routed through dispatchClick, so a subclass can override that one method to
        // change click handling for the row.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseViewHolder.this.dispatchClick(view);
            }
        });
    }


    /**
     * 调用findViewById
     */
    public final <T extends View> T findView(int id) {
        // The method's own type parameter T shadows the class's T, so the found view is cast to
        // whatever view type the caller assigns it to.
        return itemView.findViewById(id);
    }

    /**
     * 点击监听器
     *
     * @param callback
     * @return
     */
    public BaseViewHolder<T> setCallback(ItemClickListener<T> callback) {
        this.clickCallback = callback;
        return this;
    }


    /**
     * 设置视图类型
     *
     * @param viewType
     */
    public BaseViewHolder<T> setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public void onAttached(View v) {

    }

    public void onDetached(View v) {

    }


    /**
     * Paged hook: item is this row's slice of the adapter list, and position is the index just
     * past its last element.
     */
    public void bindPagedItems(List<T> item, int position) {

    }

    public void bindPayload(T item, int position) {

    }

    /**
     * Returns true when there is no itemView; otherwise returns true unless ViewUtils reports the
     * resolved activity as finishing.
     */
    public boolean isContextValid() {
        if (itemView == null) {
            return true;
        }
        return !ViewUtils.isActivityFinishing(ViewUtils.getActivityContext(getContext()));
    }

    public BaseViewHolder<T> setTexts(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;

        return this;
    }

    public Context getContext() {
        return ViewUtils.getActivityContext(this.itemView.getContext());
    }

    public BaseViewHolder<T> setAllTexts(String firstText, String secondText, String thirdText, String fourthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        return this;
    }


}
