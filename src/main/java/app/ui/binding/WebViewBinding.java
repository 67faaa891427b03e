/*
 * Inflates layout_webview, or wraps a copy already inflated, whose root is itself a CustomWebView;
 * bind casts it once and stores it as both rootView and webView, so getRoot and the webView field
 * are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.torvolix.R;

import com.garnorio.views.webview.CustomWebView;

import java.util.Objects;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final CustomWebView rootView;

  @NonNull
  public final CustomWebView webView;

  private WebViewBinding(@NonNull CustomWebView rootView, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; adding waits for attachToParent, and true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the root is not a CustomWebView.
    CustomWebView webView = (CustomWebView) rootView;
    return new WebViewBinding(webView, webView);
  }
}
