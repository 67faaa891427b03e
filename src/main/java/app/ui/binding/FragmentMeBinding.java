/*
 * Binds the fragment_me layout: a LinearLayout root holding eleven required child views, namely
 * two UserItemLayout rows, a RatioImageView, an ImageView, two ConstraintLayouts and five
 * TextViews. inflate builds the view tree and passes it to bind. bind looks up each child by id in
 * a fixed order and builds an instance only when every one is found. The views are public final
 * fields, so callers read them directly after creation and the references cannot be reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.custom.UserItemLayout;

import com.garnorio.views.icon.RatioImageView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserItemLayout itemLayoutPrivacy;

  @NonNull
  public final UserItemLayout itemLayoutVersion;

  @NonNull
  public final RatioImageView ivMemberCenterBg;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final ConstraintLayout layoutUserHasLogin;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvToSignIn;

  @NonNull
  public final TextView tvToSignOut;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; as a result none
   * of the fields is null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull UserItemLayout itemLayoutPrivacy, @NonNull UserItemLayout itemLayoutVersion,
      @NonNull RatioImageView ivMemberCenterBg, @NonNull ImageView ivUserIcon,
      @NonNull ConstraintLayout layoutBg, @NonNull ConstraintLayout layoutUserHasLogin,
      @NonNull TextView tvTest, @NonNull TextView tvToSignIn, @NonNull TextView tvToSignOut,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.itemLayoutPrivacy = itemLayoutPrivacy;
    this.itemLayoutVersion = itemLayoutVersion;
    this.ivMemberCenterBg = ivMemberCenterBg;
    this.ivUserIcon = ivUserIcon;
    this.layoutBg = layoutBg;
    this.layoutUserHasLogin = layoutUserHasLogin;
    this.tvTest = tvTest;
    this.tvToSignIn = tvToSignIn;
    this.tvToSignOut = tvToSignOut;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The addView below
    // therefore does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the exception below; only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.item_layout_privacy;
      // The generic result is cast to the declared type at this assignment. A view that has this
      // id but another class throws ClassCastException instead of being reported as missing.
      UserItemLayout itemLayoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutPrivacy == null) {
        break missingId;
      }

      id = R.id.item_layout_version;
      UserItemLayout itemLayoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutVersion == null) {
        break missingId;
      }

      id = R.id.iv_member_center_bg;
      RatioImageView ivMemberCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCenterBg == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_user_has_login;
      ConstraintLayout layoutUserHasLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHasLogin == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_to_sign_in;
      TextView tvToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvToSignIn == null) {
        break missingId;
      }

      id = R.id.tv_to_sign_out;
      TextView tvToSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvToSignOut == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentMeBinding((LinearLayout) rootView, itemLayoutPrivacy, itemLayoutVersion,
          ivMemberCenterBg, ivUserIcon, layoutBg, layoutUserHasLogin, tvTest, tvToSignIn,
          tvToSignOut, tvUserDesc, tvUserName);
    }
    // Only the first missing view in lookup order is reported. For example, if tv_test and
    // tv_user_name are both absent, id is R.id.tv_test at the break. getResourceName then turns it
    // into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
