/*
 * Binds the layout_item_language_history layout: a LinearLayout root with an ImageView and two
 * TextViews, all required. inflate builds the tree. bind looks up iv_transform, tv_language_one
 * and tv_language_two in that order and returns a binding only when each one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

public final class LayoutItemLanguageHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTransform;

  @NonNull
  public final TextView tvLanguageOne;

  @NonNull
  public final TextView tvLanguageTwo;

  /**
   * Stores the views as given without checks; bind calls it only after every lookup has returned a
   * non-null view.
   */
  private LayoutItemLanguageHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTransform, @NonNull TextView tvLanguageOne,
      @NonNull TextView tvLanguageTwo) {
    this.rootView = rootView;
    this.ivTransform = ivTransform;
    this.tvLanguageOne = tvLanguageOne;
    this.tvLanguageTwo = tvLanguageTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLanguageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLanguageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens next and needs a non-null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_language_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLanguageHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_transform;
      ImageView ivTransform = ViewBindings.findChildViewById(rootView, id);
      if (ivTransform == null) {
        break missingId;
      }

      id = R.id.tv_language_one;
      TextView tvLanguageOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOne == null) {
        break missingId;
      }

      id = R.id.tv_language_two;
      TextView tvLanguageTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTwo == null) {
        break missingId;
      }

      return new LayoutItemLanguageHistoryBinding((LinearLayout) rootView, ivTransform,
          tvLanguageOne, tvLanguageTwo);
    }
    // If tv_language_two alone is missing, the first two lookups pass. id holds
    // R.id.tv_language_two at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
