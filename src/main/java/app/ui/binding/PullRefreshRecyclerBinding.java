/*
 * Binds a layout whose root is itself a CustomSwipeRefreshLayout, so bind does no child lookups.
 * It checks for null, casts the root, and exposes that one view both through getRoot and through
 * refreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.widget.recycler.CustomSwipeRefreshLayout;

/**
 * PullRefreshRecyclerBinding - 布局Binding类
 */
public final class PullRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRefreshLayout rootView;

  /**
   * The same instance as rootView when built through bind. It gives callers a named field in place
   * of getRoot.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  private PullRefreshRecyclerBinding(@NonNull CustomSwipeRefreshLayout rootView,
      @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the refresh layout, not the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycleview_pull, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshRecyclerBinding bind(@NonNull View rootView) {
    // Without child lookups there is nothing else to catch a null root, since casting null would
    // succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomSwipeRefreshLayout.
    CustomSwipeRefreshLayout refreshLayout = (CustomSwipeRefreshLayout) rootView;

    return new PullRefreshRecyclerBinding((CustomSwipeRefreshLayout) rootView, refreshLayout);
  }
}
