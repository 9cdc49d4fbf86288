/*
 * Shows a task's content URL in a WebView and, when the view is created, sends an AgreementRequest
 * with the task detail id, the start date and an empty result. The URL, the layouts, the loading
 * view and loadFailed are static fields, so they are shared by all instances and by the static
 * WebStatusHandler. That handler shows content for message -5 and shows the error layout, setting
 * loadFailed, for any code other than 200. WebView resume and pause follow the fragment lifecycle.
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
import com.velreNex.util.WebViewUtil;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class WebTestFragment extends Fragment
{
	private Context context;
	private WebView webView;

	private static RelativeLayout errorLayout, contentLayout;
	private static LoadingView loadingView;

	private MyTask task;
	private String startDate;
	private String userId;

	private AgreementRequest recordRequest;

	private static String url;

	public static boolean loadFailed;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		userId = UserSession.getUserId();
		Bundle bundle = this.getArguments();
		// Arguments must hold a "task" entry, or the getContent call below fails.
		task = (MyTask)bundle.getSerializable("task");
		startDate = bundle.getString("startDate");

		url = task.getContent();

		// Reset on each creation because the static flag would otherwise carry a previous failure
		// over.
		loadFailed = false;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frg_webtest, container, false);

		webView = (WebView) view.findViewById(R.id.webtest_wb);
		
		
		WebViewUtil.initSettings(webView);
		// WebTestViewClient receives this fragment to handle page events.
		webView.setWebViewClient(new WebTestViewClient(this));
		webView.loadUrl(url);


		// The record is sent every time the view is created, right after the page load starts.
		sendRecordRequest();
		return view;
	}

	private void sendRecordRequest()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("taskdetailid", task.getTaskdetailid());
		params.put("startDate", startDate);
		params.put("result", "");

		recordRequest = new AgreementRequest(context, params);
		recordRequest.start();
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Returns the HTTP status of a GET request, or -1 on any IOException, including a malformed
	 * URL. The connect timeout is 10 seconds, and the connection is always disconnected. It
	 * performs network I/O, so it must not run on the main thread.
	 */
	private int checkUrlStatus(String url)
	{
		int status = -1;
		HttpURLConnection connection = null;
		try
		{
			URL u = new URL(url);
			connection = (HttpURLConnection) u.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(10000);
			status = connection.getResponseCode();
		} catch (IOException e)
		{
		} finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return status;
	}

	private Handler handler = new WebStatusHandler();
	
	/**
	 * Static, so it reaches the layouts only through the static fields.
	 */
	static class WebStatusHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == -5)
			{
				contentLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
			
			} else if (msg.what != 200)
			{
				// 加载失败
				loadFailed = true;
				errorLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		WebViewUtil.resume(webView);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		WebViewUtil.pause(webView);
	}
}
