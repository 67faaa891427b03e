/*
 * Binds a layout whose root is a single TextView, so there are no child lookups. bind only rejects
 * null and casts, and the title field is the same object as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

/**
 * LanguageTitleItemBinding - 布局Binding类
 */
public final class LanguageTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  /**
   * When called from bind, both arguments are the same TextView instance.
   */
  private LanguageTitleItemBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_language_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageTitleItemBinding bind(@NonNull View rootView) {
    // Needed because there are no lookups to fail. Casting null succeeds in Java, so without this
    // check a null root would reach the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. title simply aliases the root.
    TextView title = (TextView) rootView;

    return new LanguageTitleItemBinding((TextView) rootView, title);
  }
}
