/*
 * Inflates layout_item_language_content, or wraps a copy already inflated, whose root is itself a
 * TextView. bind casts that root once and hands it to the constructor twice, so getRoot and
 * languageText are one object.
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

import java.util.Objects;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, so setting text here changes the root view itself.
   */
  @NonNull
  public final TextView languageText;

  private LanguageItemBinding(@NonNull TextView rootView, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so attachToParent alone decides; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_item_language_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    TextView languageText = (TextView) rootView;
    return new LanguageItemBinding(languageText, languageText);
  }
}
