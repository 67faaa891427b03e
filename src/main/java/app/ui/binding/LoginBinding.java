/*
 * Creates the login screen layout, or adopts an already inflated one, and holds typed references
 * to its root and four children. Inflating with a parent but without attaching lets the layout use
 * the parent's layout params, and the root is added to the parent afterwards only on request.
 * Every path ends in bind, which resolves the children by id. getRoot hands back the LinearLayout
 * root for use as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;

/**
 * Binds fragment_login: the agreement checkbox, the two sign-in buttons and the agreement text
 * under a LinearLayout root. bind throws rather than leave any field null.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompoundButton agreement;

  @NonNull
  public final View facebookLogin;

  @NonNull
  public final View googleLogin;

  @NonNull
  public final TextView userAgreement;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull CompoundButton agreement,
      @NonNull View facebookLogin, @NonNull View googleLogin, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the layout gets matching layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order, so the exception names the first missing id.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before each lookup, so a break leaves the failing id in it
    // for the message after the block.
    missingId: {
      id = R.id.agreement;
      CompoundButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      View facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      View googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException when the given
      // view is of another type.
      return new LoginBinding((LinearLayout) rootView, agreement, facebookLogin, googleLogin,
          userAgreement);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
