/*
 * Inflates the dlg_get_times layout, or wraps a copy already inflated, and holds typed references
 * to its LinearLayout root and four child views. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and either builds the binding or throws naming the first
 * absent id. The private constructor leaves bind as the only way to make an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

import com.garnorio.views.icon.RatioColorFilterImageView;

public final class GetTimesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioColorFilterImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView watchText;

  private GetTimesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RatioColorFilterImageView closeButton, @NonNull TextView titleText,
      @NonNull TextView buyText, @NonNull TextView watchText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.buyText = buyText;
    this.watchText = watchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetTimesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetTimesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards gives the root the parent's layout params
    // without attaching it; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_get_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetTimesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.dlg_close;
      // Lookups run close, title, buy, watch, so if both dlg_tv_buy and dlg_tv_watch are absent
      // the message names dlg_tv_buy.
      RatioColorFilterImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dlg_notice_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dlg_tv_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.dlg_tv_watch;
      TextView watchText = ViewBindings.findChildViewById(rootView, id);
      if (watchText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException only after all four children are found.
      return new GetTimesDialogBinding((LinearLayout) rootView, closeButton, titleText, buyText,
          watchText);
    }
    // getResourceName gives the id's full name, package:id/entry, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
