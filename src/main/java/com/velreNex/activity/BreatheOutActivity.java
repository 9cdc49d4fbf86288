/*
 * Shows the breathing-training detail page in a WebView. initData registers with EventBus, and
 * initViews creates a RecordBreateOutRequest and sends it. onEventMainThread then receives String
 * events: it loads any value as a URL except the literal "error", which only hides the loading
 * view. onDestroy unregisters from the bus and cancels the request.
 */
package com.velreNex.activity;

import android.view.View;
import android.webkit.WebView;

import com.velreNex.R;
import com.velreNex.request.RecordBreateOutRequest;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HeaderView.OnHeaderClickListener;
import com.velreNex.widget.LoadingView;

/**
 * 呼吸训练->详情
 */
public class BreatheOutActivity extends BaseActivity {

	private WebView webView;
	private HeaderView headerView;

	private RecordBreateOutRequest request;
	LoadingView loadingView ;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_breatheout_detail;
	}

	@Override
	protected void initData() {
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		headerView =(HeaderView) this.findViewById(R.id.headerView);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		webView = (WebView) this.findViewById(R.id.detail_wv);
		webView.setWebViewClient(new BreatheOutWebViewClient(this));
		loadData();
	}

	/**
	 * Any String posted on the default bus arrives here, not only this request's result.
	 */
	public void onEventMainThread(String url){
		if(!"error".equals(url)){
			webView.loadUrl(url);
		}else{
			loadingView.setVisibility(View.GONE);
		}
	}
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new OnHeaderClickListener(){

			@Override
			public void onRightClick(View view) {
				
			}

			@Override
			public void onLeftClick(View view) {
				finish();
			}
			
		});
	}
	
	private void loadData() {
		request = new RecordBreateOutRequest(this);
		request.sendRequest();
	}
	@Override
	protected void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		// request is null if initViews never reached loadData, so the cancel is guarded.
		if(request != null){
			request.cancel();
		}
		super.onDestroy();
	}
}
