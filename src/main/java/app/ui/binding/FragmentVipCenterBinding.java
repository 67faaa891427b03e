/*
 * Binds the fragment_vip_center layout: a LinearLayout root with three Buttons and two TextViews,
 * all required. inflate creates the tree, and bind checks the five ids in order. It either returns
 * a binding holding every view or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

public final class FragmentVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass of it; any other
   * class fails the cast in bind.
   */
  @NonNull
  public final Button tvGetProduct;

  @NonNull
  public final TextView tvIsRelease;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final Button tvToBuy;

  @NonNull
  public final Button tvToSearch;

  /**
   * Called only from bind, after all five lookups have succeeded.
   */
  private FragmentVipCenterBinding(@NonNull LinearLayout rootView, @NonNull Button tvGetProduct,
      @NonNull TextView tvIsRelease, @NonNull TextView tvProductInfo, @NonNull Button tvToBuy,
      @NonNull Button tvToSearch) {
    this.rootView = rootView;
    this.tvGetProduct = tvGetProduct;
    this.tvIsRelease = tvIsRelease;
    this.tvProductInfo = tvProductInfo;
    this.tvToBuy = tvToBuy;
    this.tvToSearch = tvToSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the explicit addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_get_product;
      // The generic result is cast to Button at this assignment. A view with this id but another
      // class throws ClassCastException rather than taking the missing-view path.
      Button tvGetProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvGetProduct == null) {
        break missingId;
      }

      id = R.id.tv_is_release;
      TextView tvIsRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRelease == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tv_to_buy;
      Button tvToBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvToBuy == null) {
        break missingId;
      }

      id = R.id.tv_to_search;
      Button tvToSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvToSearch == null) {
        break missingId;
      }

      return new FragmentVipCenterBinding((LinearLayout) rootView, tvGetProduct, tvIsRelease,
          tvProductInfo, tvToBuy, tvToSearch);
    }
    // If only tv_to_buy is absent, the first three lookups pass. id is R.id.tv_to_buy at the
    // break, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
