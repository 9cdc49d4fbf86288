package com.velreNex.activity.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velreNex.util.ConnectionDetector;

/**
 * Keeps links inside the WebView. When the page fails to load, a background thread checks the
 * network and the URL and hands the result to the fragment's handler (-5 = no network).
 */
class BuyEquipmentWebViewClient extends WebViewClient {
	final BuyEquipmentFragment fragment;

	BuyEquipmentWebViewClient(BuyEquipmentFragment fragment) {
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
				int code = ConnectionDetector.isConnected(view.getContext()) ? fragment.getStatusCode(failingUrl) : -5;
				fragment.handler.sendEmptyMessage(code);
			}
		}).start();
	}
}
