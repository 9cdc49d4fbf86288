/*
 * Shows one saved article in a WebView and swaps in an error or offline panel when loading fails.
 * onCreate takes the MyCollect from the "collect" argument, and onCreateView configures the
 * WebView and loads its content URL. Load errors go to PageHandler: code -5 shows the network
 * panel, and any other code except 200 shows the error panel and sets the static errorShown. Once
 * errorShown is set, onPageFinished stops hiding the panels. Tapping a link first checks the
 * article URL's HTTP status on a background thread, then either shows a message or hands the link
 * to an external viewer.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.dao.MyCollect;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyCollectDetailFragment extends Fragment {

	/**
	 * errorShown is static, so it is shared by every instance. onCreate resets it for each new
	 * one.
	 */
	public static boolean errorShown;
	private RelativeLayout errorLayout, networkErrorLayout;
	private WebView webView;
	private WebSettings settings;

	private Context context;
	private LoadingView loadingView;

	private MyCollect collect;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		errorShown = false;
		// The fragment must be created with arguments holding a MyCollect under "collect".
		collect = (MyCollect) getArguments().getSerializable("collect");
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_my_collect_detail, container,
				false);
		errorLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
		networkErrorLayout = (RelativeLayout) view
				.findViewById(R.id.rl_network_notavailable);
		webView = (WebView) view.findViewById(R.id.article_detail_wv);

		settings = webView.getSettings();
		settings.setBlockNetworkImage(false);
		settings.setJavaScriptEnabled(true);
		// The wide viewport with overview mode fits the page to the screen width, and zoom lets
		// the reader enlarge it.
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Always fetched from the network, never from the WebView cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Panels are hidden only if no error has been recorded since onCreate.
				if (!errorShown) {
					errorLayout.setVisibility(View.GONE);
					networkErrorLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The WebView error code becomes the message's what, which PageHandler switches
				// on.
				handler.sendEmptyMessage(errorCode);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// The status check is a blocking request, so it runs off the UI thread and its
				// result is handled back on it. fetchStatusCode returns -1 on IOException. In that
				// case the message depends on connectivity, and the tapped link is not opened.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The status is checked for the article's own content URL, not the tapped
						// link. It is turned into a string here and parsed back below.
						final String urlStatus = fetchStatusCode(collect.getContentUrl())
								+ "";
						handler.post(new Runnable() {
							@Override
							public void run() {
								String wabfe="";
								switch (Integer.parseInt(urlStatus)) {
								case -1:
									if (!ConnectionDetector.isConnected(context)) {
										wabfe="当前无网络连接,请检查你的网络设置";
									} else {
										wabfe="页面不存在";
									}
									DialogUtils.showMessage(context, wabfe);
									break;
								// Every HTTP status, including 404, lands here, so only -1 stops
								// the link from opening.
								default:
									if (url.equals("")) {
									} else if (url != null) {
										System.out.println("跳转"+url);
										Uri uri=Uri.parse(url);
										// Failures to start the viewer, e.g. no app for the URI,
										// are swallowed.
										try {
											Intent intent=new Intent(Intent.ACTION_VIEW);
											intent.setData(uri);
											startActivity(intent);
										} catch (Exception e) {
										}
									}
									break;
								}
							}
						});
					}
				}).start();
				// The link opens only in the external viewer, not in this WebView too.
				return true;
			}
		});
		webView.loadUrl(collect.getContentUrl());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/*
	 * 获取网页状态码
	 */
	private int fetchStatusCode(String urlStr) {
		// Uses a 10 s connect timeout and no read timeout. The connection is closed in finally
		// whether or not the code was read.
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(10000);
			return connection.getResponseCode();
		} catch (IOException e) {
			return -1;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Runs on the looper of the thread that creates the fragment, which is also where handler.post
	 * work runs.
	 */
	class PageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == -5) {
				networkErrorLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			} else if (msg.what != 200) {
				errorShown = true;
				errorLayout.setVisibility(View.VISIBLE);
				networkErrorLayout.setVisibility(View.GONE);
			} else {
				// A 200 code reloads the article.
				webView.loadUrl(collect.getContentUrl());
			}
		}
	}

	/**
	 * A field initializer, so the handler exists before any WebView callback can use it.
	 */
	private Handler handler = new PageHandler();

}
