/*
 * Shell for the first-visit record screen. It labels the header's right button "编辑首诊", wires that
 * button and the header to their listeners, and registers on the default EventBus in initData,
 * unregistering in onDestroy.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

/**
 * 
 * 首诊记录
 * 
 */
public class FirstSeeDoctorRecordActivity extends BaseActivity {
	private LoadingView loadingView;// 加载进度条
	private HeaderView headerView; // 标题栏
	FragmentManager fragmentManager;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_seedoctor;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		loadingView = (LoadingView) findViewById(R.id.loadingView);
		headerView.getRightBtnTv().setText("编辑首诊");
	}

	/**
	 * Subscribes to every String posted on the default bus. The empty body means such events have
	 * no effect here.
	 */
	public void onEventMainThread(String firstRecordModel) {

	}

	@Override
	protected void initListeners() {
		headerView.getRightBtnTv().setOnClickListener(
				new FirstSeeDoctorRecordClickListener(this));
		headerView
				.setOnHeaderClickListener(new FirstSeeDoctorRecordHeaderListener(
						this));

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
