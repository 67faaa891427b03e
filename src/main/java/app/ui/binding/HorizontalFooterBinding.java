/*
 * Inflates layout_recycle_footer_horizontal, or wraps a copy already inflated, whose root is a
 * FooterLayout with no child views looked up. Both inflate overloads end in bind, which
 * null-checks and casts the root.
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

public final class HorizontalFooterBinding implements ViewBinding {
  @NonNull
  private final FooterLayout rootView;

  private HorizontalFooterBinding(@NonNull FooterLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FooterLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_recycle_footer_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalFooterBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout root is not a FooterLayout.
    return new HorizontalFooterBinding((FooterLayout) rootView);
  }
}
