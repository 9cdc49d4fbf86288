/*
 * Screen with a header and two image views. getLayoutId supplies the layout, initViews looks up
 * the three views, and initListeners then gives each view a listener built around this activity.
 * The base class must therefore call initViews before initListeners, or the fields are still null.
 */
package com.velreNex.activity;

import android.widget.ImageView;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * 症状自评页面
 * **/
public class RecordDetectionActivity extends BaseActivity {
	private HeaderView headerView;
	private ImageView actImageView, cactImageView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_detection;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		actImageView = (ImageView) findViewById(R.id.act_iv);
		cactImageView = (ImageView) findViewById(R.id.cact_iv);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RecordDetectionBackListener(
				RecordDetectionActivity.this));

		actImageView.setOnClickListener(new RecordDetectionAdultStartListener(
				RecordDetectionActivity.this));

		cactImageView
				.setOnClickListener(new RecordDetectionChildStartListener(
						RecordDetectionActivity.this));
	}
}
