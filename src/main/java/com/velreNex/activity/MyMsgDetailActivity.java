/*
 * Shows the detail of one message passed in the intent under "myMessage", either as plain text
 * fetched from the server or as a web page in a WebView. initData registers with EventBus, reads
 * the message and sends a MessageStatusRequest for it with the signed-in user id. initListeners
 * depends on myMessage being set by then and uses isTextSender to pick the display path. The
 * plain-text path completes asynchronously when a PureTextNoticeModel is posted on the bus to
 * onEventMainThread. onDestroy unregisters from the bus and stops whichever requests were created.
 */
package com.velreNex.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.MyMessage;
import com.velreNex.mode.PureTextNoticeModel;
import com.velreNex.request.MessageStatusRequest;
import com.velreNex.request.PureTextNoticeRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

/**
 * 文件名: MyMsgDetailActivity.java 类描述: 我的信息的详情内容界面
 */
public class MyMsgDetailActivity extends BaseActivity {

	private HeaderView headerView;
	private WebView webView;
	private WebSettings webSettings;
	private LoadingView loadingView;
	private MyMessage myMessage;
	private TextView textView;
	private PureTextNoticeRequest contentRequest;
	private MessageStatusRequest dataRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_msg_detail;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		// The cast expects the starting intent to carry a MyMessage under "myMessage"; if the
		// extra is absent, myMessage is null and the next line throws a NullPointerException.
		myMessage = (MyMessage) getIntent().getSerializableExtra("myMessage");
		long cmsId = myMessage.getCmsid();
		String uid = UserSession.getUserId();
		// The request is keyed by the message's cms id and the current user id, with the two
		// trailing integers passed as given; it is kept in a field so onDestroy can stop it.
		dataRequest = new MessageStatusRequest(this, cmsId, uid,1,0);
		dataRequest.execute();
			
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		webView = (WebView) this.findViewById(R.id.msg_detail_wv);
		textView = (TextView) findViewById(R.id.tv_mymsg_text);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new MsgDetailHeaderListener(this));
		// Exactly one of the two views is made visible, and only the loader that fills that view
		// runs.
		if(myMessage.isTextSender()){
			webView.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
			requestTextDetail();
		}else{
			webView.setVisibility(View.VISIBLE);
			textView.setVisibility(View.GONE);
			loadWebPage();	
		}
	}

	private void requestTextDetail() {
		contentRequest = new PureTextNoticeRequest(this,myMessage.getCmsid());
		contentRequest.execute();
	}

	/**
	 * EventBus calls this on the main thread, so it may update textView directly. If the content
	 * is empty or null it falls back to the title: content "" and title "Notice" shows "Notice". A
	 * failed model leaves the text unchanged.
	 */
	public void onEventMainThread(PureTextNoticeModel model){
		if(model.isSuccess){
			if(TextUtils.isEmpty(model.getContent())){
				textView.setText(model.getTitle());
			}else{
				textView.setText(model.getContent());
			}
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebPage() {
		// Loads the page from the network instead of the cache, enables JavaScript, and fits wide
		// pages to the screen with pinch zoom and built-in zoom controls.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setBlockNetworkImage(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		// The loading indicator is hidden before the page starts loading, so no progress is shown
		// while the WebView fetches.
		loadingView.setVisibility(View.GONE);
		// Each override only calls the superclass. Setting a WebViewClient at all keeps link
		// navigation inside this WebView instead of handing URLs to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);				
			}
			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		// The content URL is resolved through AppUtils.getImageUrl. An empty result shows the
		// no-content dialog and nothing is loaded.
		String url = AppUtils.getImageUrl(myMessage.getContentUrl());		
		if(!TextUtils.isEmpty(url)){
			webView.loadUrl(url);
		}else{
			DialogUtils.showMessageRes(this, R.string.no_content_alert);
		}
	}
		
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(this);
		// Either request may still be null. contentRequest exists only on the plain-text path, and
		// dataRequest exists only once initData has run.
		if (contentRequest!=null) {
			contentRequest.cancel();
		}
		if(dataRequest!=null){
			dataRequest.stop();
		}
		super.onDestroy();
	}
}
