package com.garnorio.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view; scrollContent moves the page by the given pixels.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollContent(float x, float y) {
        scrollBy((int) x, (int) y);
    }
}
