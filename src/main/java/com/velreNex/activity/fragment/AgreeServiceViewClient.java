/*
 * WebView client that loads every link followed in the agreement page in the same WebView.
 */
package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreeServiceViewClient extends WebViewClient {

    final AgreeServiceFragment fragment;

    AgreeServiceViewClient(AgreeServiceFragment agreeServiceFragment) {
        fragment = agreeServiceFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after calling loadUrl tells WebView the navigation has already been
        // handled.
        return true;
    }
}
