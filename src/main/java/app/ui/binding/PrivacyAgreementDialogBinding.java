/*
 * Gives typed access to the privacy-agreement dialog layout. It pairs a WebView with a LoadingView
 * and a load-failure text view, plus agree and cancel text views. bind resolves all five by id
 * under the LinearLayout root and stops at the first that is absent. The binding only exposes
 * these views; it has no logic for switching between them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvolix.R;
import cn.torvolix.widget.icon.LoadingView;

/**
 * PrivacyAgreementDialogBinding - 布局Binding类
 */
public final class PrivacyAgreementDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView loadFailText;

  /**
   * Looked up with the concrete LoadingView type, so the view under that id must be a LoadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final WebView webView;

  private PrivacyAgreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeButton, @NonNull TextView cancelButton,
      @NonNull TextView loadFailText, @NonNull LoadingView loadingView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.loadFailText = loadFailText;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get matching layout params. attachToRoot stays false so
    // inflate returns the dialog root itself. Attaching below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the view that was not found.
    // If the agree and cancel views exist but dlg_privacy_agreement_loading_fail does not, that
    // entry is reported and the loading view and WebView are not searched.
    missingId: {
      id = R.id.dlg_privace_agreement_agree;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.dlg_privace_agreement_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dlg_privacy_agreement_loading_fail;
      TextView loadFailText = ViewBindings.findChildViewById(rootView, id);
      if (loadFailText == null) {
        break missingId;
      }

      id = R.id.dlg_privacy_agreement_loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.dlg_privacy_agreement_webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PrivacyAgreementDialogBinding((LinearLayout) rootView, agreeButton, cancelButton,
          loadFailText, loadingView, webView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
