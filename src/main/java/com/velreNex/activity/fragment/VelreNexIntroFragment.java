/*
 * Shows a web page whose address comes in as the "url" argument, with separate layouts for a load
 * error and for a missing network. IntroWebViewClient receives this fragment. IntroHandler
 * switches between the page and those layouts according to the code in each message it handles.
 * url and errorShown are static, so every instance shares them and the latest onCreate wins.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.util.WebViewUtil;

public class VelreNexIntroFragment extends Fragment {
	private Context context;
	private WebView webView;
	private RelativeLayout networkUnavailableLayout;
	private RelativeLayout errorLayout;
	public static String url;
	public static boolean errorShown;
	private WebSettings webSettings;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// errorShown is reset for each new instance; otherwise the static value would carry over
		// from an earlier one.
		errorShown = false;
		url = getArguments().getString("url");
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_instruction, container, false);

		errorLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
		webView = (WebView) view.findViewById(R.id.instruction_wv);
		networkUnavailableLayout = (RelativeLayout) view.findViewById(R.id.rl_network_notavailable);

		WebViewUtil.initSettings(webView);

		webView.loadUrl(url);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new IntroWebViewClient(this));

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		WebViewUtil.pause(webView);
	}

	@Override
	public void onResume() {
		super.onResume();
		WebViewUtil.resume(webView);
	}

	@Override
	public void onDestroyView() {
		// Pending messages are removed first so none is handled after the WebView is destroyed.
		handler.removeCallbacksAndMessages(null);
		webView.destroy();
		super.onDestroyView();
	}

	Handler  handler = new IntroHandler();

	class IntroHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Code -5 shows the network layout. Any other code except 200 sets errorShown and
			// shows the error layout. 200 reloads the shared url.
			if (msg.what == -5) {
				networkUnavailableLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			} else if (msg.what != 200) {
				errorShown = true;
				errorLayout.setVisibility(View.VISIBLE);
				networkUnavailableLayout.setVisibility(View.GONE);
			} else {
				webView.loadUrl(url);
			}
		};
	}
}
