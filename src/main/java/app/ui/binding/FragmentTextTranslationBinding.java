/*
 * Binds the fragment_text_translation layout. It has a LinearLayout root with an EditText, an
 * ImageView, a FrameLayout, a TextView, a plain View and two included sub-layouts. bind looks the
 * children up one by one. For each included layout it finds the include root by id and then
 * delegates to TextTranslationActionBinding.bind, so both nested bindings exist before this one is
 * built. Any missing view stops construction with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

public final class FragmentTextTranslationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editOriginalText;

  @NonNull
  public final ImageView ivTextToClear;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * Both include fields use the TextTranslationActionBinding type, one per included copy. Views
   * inside the includes are reached through these bindings rather than as fields of this class.
   */
  @NonNull
  public final TextTranslationActionBinding layoutTextOriginal;

  @NonNull
  public final TextTranslationActionBinding layoutTextTranslation;

  @NonNull
  public final TextView tvTranslationText;

  @NonNull
  public final View viewLine;

  private FragmentTextTranslationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editOriginalText, @NonNull ImageView ivTextToClear,
      @NonNull FrameLayout layoutAd, @NonNull TextTranslationActionBinding layoutTextOriginal,
      @NonNull TextTranslationActionBinding layoutTextTranslation,
      @NonNull TextView tvTranslationText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editOriginalText = editOriginalText;
    this.ivTextToClear = ivTextToClear;
    this.layoutAd = layoutAd;
    this.layoutTextOriginal = layoutTextOriginal;
    this.layoutTextTranslation = layoutTextTranslation;
    this.tvTranslationText = tvTranslationText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachToParent true with a null parent makes the addView
    // below throw.
    View root = inflater.inflate(R.layout.fragment_text_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextTranslationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_original_text;
      EditText editOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (editOriginalText == null) {
        break missingId;
      }

      id = R.id.iv_text_to_clear;
      ImageView ivTextToClear = ViewBindings.findChildViewById(rootView, id);
      if (ivTextToClear == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_text_original;
      // Looked up as a plain View because the nested binding does its own typing and lookups on
      // this subtree.
      View layoutTextOriginal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextOriginal == null) {
        break missingId;
      }
      // No handler surrounds this nested bind, so any exception it throws propagates out unchanged
      // and the outer lookups after it never run.
      TextTranslationActionBinding binding_layoutTextOriginal = TextTranslationActionBinding.bind(layoutTextOriginal);

      id = R.id.layout_text_translation;
      View layoutTextTranslation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTranslation == null) {
        break missingId;
      }
      // A separate lookup by a different id, so this binding wraps its own copy of the sub-layout,
      // independent of layoutTextOriginal.
      TextTranslationActionBinding binding_layoutTextTranslation = TextTranslationActionBinding.bind(layoutTextTranslation);

      id = R.id.tv_translation_text;
      TextView tvTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslationText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentTextTranslationBinding((LinearLayout) rootView, editOriginalText,
          ivTextToClear, layoutAd, binding_layoutTextOriginal, binding_layoutTextTranslation,
          tvTranslationText, viewLine);
    }
    // Lookups run in field order. With both view_line and edit_original_text absent, the message
    // names edit_original_text, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
