/*
 * Wraps the layout_item_language_line layout, a LinearLayout root with no child views bound by id,
 * so the binding holds only that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

public final class LayoutItemLanguageLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutItemLanguageLineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLanguageLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLanguageLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params, while attaching stays with the explicit addView,
    // which runs once and only on request.
    View root = inflater.inflate(R.layout.layout_item_language_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLanguageLineBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check is what guarantees getRoot never returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemLanguageLineBinding((LinearLayout) rootView);
  }
}
