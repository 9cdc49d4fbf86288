package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velreNex.util.ConnectionDetector;

/**
 * Keeps links inside the WebView. When the page fails to load, a background thread checks the
 * network and the URL and hands the result to the fragment's handler (-5 = no network).
 */
class ArticleWebViewClient extends WebViewClient {
	final MainArticleDetailFragment fragment;

	ArticleWebViewClient(MainArticleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode, String description, final String failingUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = ConnectionDetector.isConnected(view.getContext()) ? fragment.fetchStatusCode(failingUrl) : -5;
				fragment.handler.sendEmptyMessage(code);
			}
		}).start();
	}
}
