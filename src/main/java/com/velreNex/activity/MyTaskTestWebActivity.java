/*
 * Loads a task test web page. The intent's "url" extra is passed to a MyTaskTestWebFragment placed
 * in R.id.webtest_fl, and the activity keeps only the header, whose clicks go to
 * MyTaskTestWebBackListener.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyTaskTestWebFragment;
import com.velreNex.widget.HeaderView;

/**
 * 文件名: MyTaskTestWebActivity.java 类描述: 调用任务列表里完成任务测试题加载网页
 */
public class MyTaskTestWebActivity extends BaseActivity {

	private HeaderView headerView;
	private String url;
	private FrameLayout frameLayout;
	private MyTaskTestWebFragment webFragment;
	private FragmentManager fragmentManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webtest;
	}

	@Override
	protected void initData() {
		url = this.getIntent().getStringExtra("url");
		fragmentManager = getSupportFragmentManager();
		webFragment = new MyTaskTestWebFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		frameLayout = (FrameLayout) findViewById(R.id.webtest_fl);
		// The URL bundle is attached only when the fragment is actually added. If the container
		// already holds a fragment, the new instance stays unused and without arguments.
		if (fragmentManager.findFragmentById(R.id.webtest_fl) == null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Bundle b = new Bundle();
			b.putString("url", url);
			webFragment.setArguments(b);
			ft.add(R.id.webtest_fl, webFragment);
			ft.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new MyTaskTestWebBackListener(this));
	}

}
