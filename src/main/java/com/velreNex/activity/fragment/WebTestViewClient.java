/*
 * WebView client that loads every followed link in the same WebView of the test fragment.
 */
package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTestViewClient extends WebViewClient {

    final WebTestFragment fragment;

    WebTestViewClient(WebTestFragment webTestFragment) {
        fragment = webTestFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the navigation as handled after loadUrl has been called.
        return true;
    }
}
