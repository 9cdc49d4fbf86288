/*
 * Shows the service agreement page in a WebView only after a response-code check decides whether
 * to load it or show an error screen. onCreateView shows the loading view, sets
 * AgreeServiceViewClient and starts AgreeServiceNetworkCheckTask on a new thread. PageHandler acts
 * on messages: what == -5 shows the network-unavailable layout, any other non-200 shows the error
 * layout and sets loadFailed, and 200 loads agreementUrl. The views are static so the static
 * handler can reach them, and onDestroyView clears them.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyTask;
import com.velreNex.request.AgreementRequest;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AgreeServiceFragment extends Fragment {
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the fragment.
	 */
	Handler handler = new PageHandler();
	Context context;
	/**
	 * Static so that PageHandler, a static nested class, can read it; onCreate rebuilds it from
	 * server_base_url.
	 */
	static String agreementUrl;
	private String userId;
	/**
	 * Static view references shared with PageHandler; they are valid only between onCreateView and
	 * onDestroyView.
	 */
	private static WebView webView;
	private static RelativeLayout errorLayout,networkErrorLayout;
	private static LoadingView loadingView;
	private AgreementRequest request;
	private MyTask task;
	public static boolean loadFailed;
	private String pendingUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		userId = UserSession.getUserId();

		agreementUrl = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/upload/agreement/agreement.html";

		// Reset on each creation, because the static flag would otherwise carry over a failure
		// from an earlier instance.
		loadFailed = false;

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.frg_agreeservice, parent, false);

		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		errorLayout = (RelativeLayout)view.findViewById(R.id.rl_errorpage);
		webView = (WebView) view.findViewById(R.id.webtest_wb);
		networkErrorLayout = (RelativeLayout)view.findViewById(R.id.rl_network_notavailable);
		
		webView.getSettings();
		
		// Stays visible until PageHandler handles a message and hides it.
		loadingView.setVisibility(View.VISIBLE);

		
		webView.setWebViewClient(new AgreeServiceViewClient(this));
		new Thread(new AgreeServiceNetworkCheckTask(this)).start();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	
	}

	@Override
	public void onDestroyView() {
		// Drops pending results first, so a late message does not touch views that are being torn
		// down.
		handler.removeCallbacksAndMessages(null);
		View view = getView();
		// The static fields are cleared only if they still belong to this fragment's view, so a
		// newer instance's views are left intact.
		if (view != null && loadingView == view.findViewById(R.id.loadingView)) {
			loadingView = null;
			errorLayout = null;
			networkErrorLayout = null;
			webView = null;
		}
		super.onDestroyView();
	}
	
	/**
	 * Makes a blocking GET and returns its HTTP status, or -1 when the URL is malformed or the
	 * connection fails; it must not run on the main thread.
	 */
	final int getResponseCode(String urlString) {

		int responseCode = -1;
		HttpURLConnection huc = null;
		try {

			URL url = new URL(urlString);
			huc = (HttpURLConnection) url.openConnection();
			huc.setRequestMethod("GET");
			// The connect and read timeouts are bounded, at 10 seconds each.
			huc.setConnectTimeout(10 * 1000);
			huc.setReadTimeout(10 * 1000);
			responseCode = huc.getResponseCode();

		} catch (IOException e) {
		} finally {
			if (huc != null) {
				huc.disconnect();
			}
		}
		return responseCode;
	}

	/**
	 * 方法描述：检测URL状态Handler
	 * 
	 */
	static class PageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// A message arriving after onDestroyView cleared the views is ignored.
			if (loadingView == null) {
				return;
			}
			loadingView.setVisibility(View.GONE);
			if(msg.what == -5){
				networkErrorLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			}else if (msg.what != 200) {
				loadFailed = true;
				errorLayout.setVisibility(View.VISIBLE);
				networkErrorLayout.setVisibility(View.GONE);
			} else {
				webView.loadUrl(agreementUrl);
			}
		}
	}
}
