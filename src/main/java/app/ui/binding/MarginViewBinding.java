/*
 * Inflates layout_margin_view, or wraps a copy already inflated, whose root is a single ImageView;
 * no children are looked up, so the binding only exposes that root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

import java.util.Objects;

public final class MarginViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private MarginViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; attachToParent true then adds the view, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_margin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginViewBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not an ImageView.
    return new MarginViewBinding((ImageView) rootView);
  }
}
