package com.velreNex.activity.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and hides the loading view once a page has loaded.
 */
class StoreWebViewClient extends WebViewClient {
	final SupermarketFragment fragment;

	StoreWebViewClient(SupermarketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		SupermarketFragment.loadingView.setVisibility(View.GONE);
	}
}
