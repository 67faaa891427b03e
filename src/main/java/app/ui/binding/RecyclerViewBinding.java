/*
 * Binds a layout whose root is itself a CustomRecyclerView, so bind performs no child lookups. It
 * checks for null, casts once, and exposes the same view through both getRoot and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.widget.recycler.CustomRecyclerView;

/**
 * RecyclerViewBinding - 布局Binding类
 */
public final class RecyclerViewBinding implements ViewBinding {
  @NonNull
  private final CustomRecyclerView rootView;

  /**
   * When built through bind this is the same instance as rootView, so either reference reaches the
   * list.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull CustomRecyclerView rootView,
      @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the list root is returned instead of the parent. addView then runs
    // only when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // Needed because a null root would survive the cast below and reach the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CustomRecyclerView.
    CustomRecyclerView recyclerView = (CustomRecyclerView) rootView;

    return new RecyclerViewBinding((CustomRecyclerView) rootView, recyclerView);
  }
}
