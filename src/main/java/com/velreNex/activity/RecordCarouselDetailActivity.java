/*
 * Shows a web page whose address comes from the "url" intent extra. A RecordCarouselWebViewClient
 * is attached before loading starts, and RecordCarouselBackListener handles the header back
 * button.
 */
package com.velreNex.activity;

import android.webkit.WebView;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

public class RecordCarouselDetailActivity extends BaseActivity{

	private HeaderView headerView;
	
	/**加载网页时显示loading的view*/
	LoadingView loadingView;
	
	/**要加载的网页*/
	private WebView webView;
	
	private String url;
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_carousel_detail;
	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		webView = (WebView) findViewById(R.id.detail_wv);
		// The client is set before loadUrl, so its callbacks cover the first page load.
		webView.setWebViewClient(new RecordCarouselWebViewClient(this));
		//加载网页
		webView.loadUrl(url);
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RecordCarouselBackListener(this));
	}
}
