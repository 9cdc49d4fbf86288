package com.velreNex.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 文章、商城等网页的WebView设置及随页面暂停、恢复
 */
public class WebViewUtil {

	public static void initSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
	}

	public static void pause(WebView webView) {
		webView.onPause();
	}

	public static void resume(WebView webView) {
		webView.onResume();
	}
}
