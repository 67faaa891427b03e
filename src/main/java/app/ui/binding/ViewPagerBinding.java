/*
 * Inflates layout_viewpager, or wraps a copy already inflated, whose root is itself a
 * CustomViewPager. bind casts that root once and passes it to the constructor twice, so getRoot
 * and the viewPager field return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

import com.garnorio.widget.custom.CustomViewPager;

import java.util.Objects;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  @NonNull
  public final CustomViewPager viewPager;

  private ViewPagerBinding(@NonNull CustomViewPager rootView, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so attachToParent alone decides; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the layout root is not a CustomViewPager.
    CustomViewPager viewPager = (CustomViewPager) rootView;
    return new ViewPagerBinding(viewPager, viewPager);
  }
}
