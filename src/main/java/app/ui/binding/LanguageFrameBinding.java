/*
 * Inflates or binds the language picker page and keeps typed references to its root and three
 * children. Both inflate methods inflate the layout unattached, add the root to the parent only
 * when asked, and then call bind. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find. No field is ever left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.LanguageTransformLayout;
import cn.torvolix.widget.custom.SearchInputLayout;

/**
 * Binding for R.layout.language_frame, the language picker page: the language pair bar, the search
 * input and the frame that holds the language list.
 */
public final class LanguageFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTransformLayout layoutLanguageTransform;

  @NonNull
  public final SearchInputLayout layoutSearchInput;

  @NonNull
  public final FrameLayout layoutFrame;

  private LanguageFrameBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTransformLayout layoutLanguageTransform,
      @NonNull SearchInputLayout layoutSearchInput, @NonNull FrameLayout layoutFrame) {
    this.rootView = rootView;
    this.layoutLanguageTransform = layoutLanguageTransform;
    this.layoutSearchInput = layoutSearchInput;
    this.layoutFrame = layoutFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.language_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. Only a run where all three lookups succeed reaches the return.
    missingId: {
      id = R.id.layout_language_transform;
      LanguageTransformLayout layoutLanguageTransform = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguageTransform == null) {
        break missingId;
      }

      id = R.id.layout_search_input;
      SearchInputLayout layoutSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchInput == null) {
        break missingId;
      }

      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout.
      return new LanguageFrameBinding((LinearLayout) rootView, layoutLanguageTransform,
          layoutSearchInput, layoutFrame);
    }
    // getResourceName gives the id's package:type/name string, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
