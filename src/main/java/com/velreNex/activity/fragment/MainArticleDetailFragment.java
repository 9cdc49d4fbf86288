/*
 * Shows one article, passed in the arguments under "article", in a WebView that loads its content
 * URL, with separate layouts for a load error and for no network. The views are static fields so
 * that the static MessageHandler can reach them and switch layouts based on a message's what code.
 * onDestroyView clears those statics only when they still belong to this fragment's view.
 * fetchStatusCode performs a GET and returns the HTTP status code, or -1 on an I/O failure.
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
import com.velreNex.dao.MainArticle;
import com.velreNex.util.WebViewUtil;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainArticleDetailFragment extends Fragment {
	
	private Context context;
	
	/**
	 * Static and shared by all instances. It is reset to false in onCreate and set to true by the
	 * handler for any code other than 200 or -5.
	 */
	public static boolean loadFailed;
	
	private static MainArticle article;
	private static WebView webView;
	private WebSettings webSettings;
	private static LoadingView loadingView;
	private static RelativeLayout errorLayout;
	private static RelativeLayout networkErrorLayout;
	
	Handler handler = new MessageHandler();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadFailed = false;
		// The fragment must be created with arguments that hold a MainArticle under "article".
		// Otherwise the cast or the later getContentUrl call fails.
		article = (MainArticle) getArguments().getSerializable(
				"article");
	}
	
	@Override
	public void onAttach(Activity activity) {
	    this.context = activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_main_article_detail, container, false);
		
		errorLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
		webView = (WebView) view.findViewById(R.id.article_detail_wv);
		networkErrorLayout = (RelativeLayout) view.findViewById(R.id.rl_network_notavailable);
		
		// Settings are applied before loadUrl, so the first page load already uses them.
		WebViewUtil.initSettings(webView);
		
		webView.loadUrl(article.getContentUrl());
		webView.setWebViewClient(new ArticleWebViewClient(MainArticleDetailFragment.this));
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		View view = getView();
		// Because the views are static, a newer instance may already have replaced them. The
		// identity check stops an older fragment being torn down from clearing the newer one's
		// views.
		if (view != null && webView == view.findViewById(R.id.article_detail_wv)) {
			webView = null;
			loadingView = null;
			errorLayout = null;
			networkErrorLayout = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * Performs blocking network I/O, which Android does not allow on the main thread. Only the
	 * connect timeout is set, to 10 seconds. For example, a 404 reply returns 404 and an
	 * unreachable host returns -1, and the connection is disconnected in either case.
	 */
	int fetchStatusCode(String url){
		int code = -1;
		HttpURLConnection connection = null;
		try{
			URL serverUrl = new URL(url);
			connection = (HttpURLConnection) serverUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(10*1000);
			code = connection.getResponseCode();
		}catch(IOException e){
		}finally{
			if (connection != null) {
				connection.disconnect();
			}
		}
		return code;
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
	
	// -5 means the network is not available; any other code but 200 is a load error
	static class MessageHandler extends Handler{
		public void handleMessage(Message msg) {
			// Messages that arrive after onDestroyView has cleared the static views are ignored
			// here.
			if (errorLayout == null || networkErrorLayout == null) {
				return;
			}
			if (msg.what == -5){
				networkErrorLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			}else if (msg.what != 200){
				loadFailed = true;
				errorLayout.setVisibility(View.VISIBLE);
				networkErrorLayout.setVisibility(View.GONE);
			}
		}
	}

}
