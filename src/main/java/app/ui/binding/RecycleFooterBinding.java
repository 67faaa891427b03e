/*
 * Inflates layout_recycle_footer, or wraps a copy already inflated, whose root is a FooterLayout;
 * no children are looked up, so getRoot is the only view it exposes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.widget.recycler.header.FooterLayout;

import java.util.Objects;

public final class RecycleFooterBinding implements ViewBinding {
  @NonNull
  private final FooterLayout rootView;

  private RecycleFooterBinding(@NonNull FooterLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FooterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added below when attachToParent is true,
    // which fails at addView if parent is null.
    View root = inflater.inflate(R.layout.layout_recycle_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleFooterBinding bind(@NonNull View rootView) {
    // Fails with a message naming rootView before the cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    return new RecycleFooterBinding((FooterLayout) rootView);
  }
}
