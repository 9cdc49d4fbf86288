package com.velreNex.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and hides the loading view once a page has loaded.
 */
class BreatheOutWebViewClient extends WebViewClient {
	final BreatheOutActivity activity;

	BreatheOutWebViewClient(BreatheOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
	}
}
