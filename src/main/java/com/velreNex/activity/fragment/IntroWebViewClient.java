package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velreNex.util.ConnectionDetector;

/**
 * Keeps links inside the WebView. When the page fails to load, the network state (-5 = no network)
 * or else the WebView error code goes to the fragment's handler.
 */
class IntroWebViewClient extends WebViewClient {
	final VelreNexIntroFragment fragment;

	IntroWebViewClient(VelreNexIntroFragment fragment) {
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
				int code = ConnectionDetector.isConnected(view.getContext()) ? errorCode : -5;
				fragment.handler.sendEmptyMessage(code);
			}
		}).start();
	}
}
