/*
 * Binds the layout_loading layout: a FrameLayout root holding a LoadingView, a LinearLayout and a
 * TextView, each required. inflate creates the tree, and bind finds the three children by id in
 * declaration order. It builds the binding only if all three are present; otherwise it throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.icon.LoadingView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LoadingView, so the view with this id must be that class or a subclass of it for the
   * cast in bind to succeed.
   */
  @NonNull
  public final LoadingView layoutLoadingImg;

  @NonNull
  public final LinearLayout layoutLoadingScroll;

  @NonNull
  public final TextView layoutLoadingTv;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView layoutLoadingImg,
      @NonNull LinearLayout layoutLoadingScroll, @NonNull TextView layoutLoadingTv) {
    this.rootView = rootView;
    this.layoutLoadingImg = layoutLoadingImg;
    this.layoutLoadingScroll = layoutLoadingScroll;
    this.layoutLoadingTv = layoutLoadingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. When attachToParent is true the next line adds the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the return, and goes to the
    // resource-name lookup and throw below.
    missingId: {
      id = R.id.layout_loading_img;
      LoadingView layoutLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingImg == null) {
        break missingId;
      }

      id = R.id.layout_loading_scroll;
      LinearLayout layoutLoadingScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingScroll == null) {
        break missingId;
      }

      id = R.id.layout_loading_tv;
      TextView layoutLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The unchecked root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new LayoutLoadingBinding((FrameLayout) rootView, layoutLoadingImg,
          layoutLoadingScroll, layoutLoadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
