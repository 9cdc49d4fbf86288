/*
 * Share screen for the app download link. initData creates the Share helper, and initViews finds
 * the channel icons. A single ShareChannelClickListener is attached to four of the icons, and
 * share results from other apps are passed back to the share SDK.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.velreNex.R;
import com.velreNex.config.AppConstants;
import com.velreNex.share.Share;
import com.velreNex.widget.HeaderView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

/**
 * 分享
 * 
 */
public class ShareActivity extends BaseActivity {

	private HeaderView headerView;

	private ImageView wxCircleView;

	private ImageView wxView;

	private ImageView weiboView;

	private ImageView qzoneView;

	private ImageView qqView;

	/**
	 * 分享到各个渠道的工具
	 */
	Share share;

	/**
	 * The link, text and title here are the payload for each channel.
	 */
	String url = AppConstants.AppDownLoadURL;
	String content = "肺康复关注您的肺部健康";
	String title = "肺康复";

	/**
	 * Built when the activity is constructed and holds a reference to this activity.
	 */
	UMShareListener shareListener = new ShareResultListener2(ShareActivity.this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share;
	}

	@Override
	protected void initData() {
		share = new Share(this);

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		wxCircleView = (ImageView) findViewById(R.id.wx_circle_iv);
		wxView = (ImageView) findViewById(R.id.wx_iv);
		weiboView = (ImageView) findViewById(R.id.xinlang_weibo_iv);
		qzoneView = (ImageView) findViewById(R.id.qq_qzone_iv);
		qqView = (ImageView) findViewById(R.id.qq_iv);

	}

	@Override
	protected void initListeners() {

		headerView.setOnHeaderClickListener(new ShareHeaderListener(this));
		// One listener instance is shared by all the channel icons attached below.
		ShareChannelClickListener clickListener = new ShareChannelClickListener(
				this);
		wxCircleView.setOnClickListener(clickListener);
		wxView.setOnClickListener(clickListener);
		qzoneView.setOnClickListener(clickListener);
		qqView.setOnClickListener(clickListener);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the share SDK finish a share after the target app returns.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
