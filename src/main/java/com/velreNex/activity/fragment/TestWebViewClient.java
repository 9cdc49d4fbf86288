/*
 * Keeps link navigation inside the WebView: each requested URL loads into the same view, and
 * returning true tells the WebView the request is handled here.
 */
package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TestWebViewClient extends WebViewClient {
    final MyTaskTestWebFragment fragment;

    TestWebViewClient(MyTaskTestWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
