/*
 * Wraps an inflated title bar layout whose root is a CameraTransTitleBarLayout and hands that root
 * back through getRoot. Both inflate overloads end in bind, which only null-checks and casts the
 * root, because this layout binds no child views by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;
import cn.torvolix.widget.toolbar.CameraTransTitleBarLayout;

public final class ActionbarCameraTransformBinding implements ViewBinding {
  @NonNull
  private final CameraTransTitleBarLayout rootView;

  private ActionbarCameraTransformBinding(@NonNull CameraTransTitleBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CameraTransTitleBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCameraTransformBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into layout params, and
    // the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCameraTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_camera_transform_layout, parent, false);
    if (attachToParent) {
      // The inflater never attaches the root, so it is attached only here. This call needs a
      // non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCameraTransformBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActionbarCameraTransformBinding((CameraTransTitleBarLayout) rootView);
  }
}
