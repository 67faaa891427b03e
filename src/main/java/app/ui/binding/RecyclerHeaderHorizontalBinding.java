/*
 * Binds a layout whose root is a HeaderLayout and whose children are not exposed. The binding
 * holds only that root, reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.widget.recycler.header.HeaderLayout;

/**
 * RecyclerHeaderHorizontalBinding - 布局Binding类
 */
public final class RecyclerHeaderHorizontalBinding implements ViewBinding {
  @NonNull
  private final HeaderLayout rootView;

  private RecyclerHeaderHorizontalBinding(@NonNull HeaderLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HeaderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so bind gets the
    // HeaderLayout itself. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycle_header_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHeaderHorizontalBinding bind(@NonNull View rootView) {
    // This is the only validation, because there are no ids to look up; a null root would
    // otherwise pass the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the layout root is not a HeaderLayout.
    return new RecyclerHeaderHorizontalBinding((HeaderLayout) rootView);
  }
}
