/*
 * Displays a store web page inside a WebView. onAttach sends a StoreRequest, and its StoreModel
 * reply comes back through EventBus on the main thread. On success the reply's url is stored and
 * SupermarketCheckNetworkTask is started on a new thread, while getStatusCode can probe an address
 * with a GET request. The static StatusHandler hides the loading view, then either shows the
 * network-error layout or loads the url into the WebView. The views and url are static so that
 * this static handler can reach them, so handler messages depend on onCreateView having already
 * assigned them.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.StoreModel;
import com.velreNex.request.StoreRequest;
import com.velreNex.util.WebViewUtil;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SupermarketFragment extends Fragment implements View.OnClickListener{

    private final String startValue = "0";
	private final String endValue = "1";
	private long timestamp;
	private TextView titleText;
	private TextView subtitleText;
	
	/**
	 * Static because StatusHandler is a static nested class with no fragment reference. Each call
	 * to onCreateView overwrites these fields, so they point at the most recently created view.
	 */
	static WebView webView;
	static LoadingView loadingView;
	Context context;
	private String text;
	
	private StoreRequest storeRequest;
	private LinearLayout bottomLayout;
	private View rootView;
	private Button button;
	private int state;
	static RelativeLayout networkErrorLayout;
	private static RelativeLayout errorPageLayout;
	
	/**URL页面地址*/
	static String url;
	/**
	 * Set to true when the handler's status is neither 200 nor is 200 but 404. It is only ever set
	 * here, never reset.
	 */
	public  static boolean loadFailed = false;
	public static final String roomNameKey = "roomName";
	public static final String forumIdKey = "forumID";
	public static final int defaultCode = 1;
	//Handler
	Handler handler = new StatusHandler();
    /**
     * msg.what is -5 or a status code. For example, 200 loads url and leaves loadFailed alone, 404
     * loads url and sets loadFailed, and 500 also sets loadFailed but still loads url.
     */
    static class StatusHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingView.setVisibility(View.GONE);
			if(msg.what==-5){
				networkErrorLayout.setVisibility(View.VISIBLE);
				errorPageLayout.setVisibility(View.GONE);
				webView.setVisibility(View.GONE);
			}else if(msg.what != 200 && msg.what != 404){
				loadFailed = true;
				webView.loadUrl(url);
			}else{
				webView.loadUrl(url);
				if(msg.what==404){
					loadFailed = true;
				}
			}
		}
	}
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		// onAttach runs before onCreate, so this request starts before the EventBus registration
		// in onCreate.
		requestStore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		Bundle arguments = getArguments();
		if(arguments != null){
			// This is only the starting value. A successful StoreModel replaces it in
			// onEventMainThread.
			url = arguments.getString("url");
		}
	}

	public void requestStore() {
		storeRequest = new StoreRequest(context);
		storeRequest.execute();
	}
	/**
	 * Called by EventBus on the main thread.
	 */
	public void onEventMainThread(StoreModel model) {
		// A failure shows the network-error layout, but the loading view stays as it is.
		if(model.isSuccess){
			url = model.url;
			checkUrlAsync();
		}else{
			networkErrorLayout.setVisibility(View.VISIBLE);
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, so its root layout parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.frg_supermarket, null);
		
		errorPageLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
		webView = (WebView) view.findViewById(R.id.doctor_furom_detail_wv);
		networkErrorLayout = (RelativeLayout) view.findViewById(R.id.rl_network_notavailable);
		bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
		
		//“点击重试”
		View click_again = view.findViewById(R.id.tv_click_again);
		click_again.setOnClickListener(new SupermarketBackClickListener(this));
		
		WebViewUtil.initSettings(webView);
		
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		webView.setWebViewClient(new StoreWebViewClient(this));
		
		rootView = view;
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	/**
	 * 检测url是否加载不用然后响应不同的loadurl
	 */
	final void checkUrlAsync(){
		new Thread(new SupermarketCheckNetworkTask(this)).start();
	}

	/**
	 * 获取网络状态
	 */
	final int getStatusCode(String path) {
		// Starts at -1 and stays -1 when the URL is malformed or the connection throws an
		// IOException. Only the connect phase has a 10-second timeout.
		int conn_result = -1;
		URL url;
		HttpURLConnection conn = null;
		try {
			url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn_result = conn.getResponseCode();
		} catch (IOException e) {
			conn_result = -1;
		} finally {
			// disconnect runs whether or not getResponseCode succeeded, which releases the
			// connection on both paths.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return conn_result;
	}
		
	@Override
	public void onResume() {
		super.onResume();
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so EventBus stops delivering StoreModel events
		// to a destroyed fragment.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onClick(View v) {
	}

}
