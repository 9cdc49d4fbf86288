/*
 * Shows a WebTestFragment under a header and passes it the "task" and "startDate" extras as
 * fragment arguments. initData reads the extras and creates a new fragment. initViews either
 * reuses the fragment already held in webtest_fl or adds the new one with its arguments.
 * initListeners then sets the back handling and the title.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.WebTestFragment;
import com.velreNex.dao.MyTask;
import com.velreNex.widget.HeaderView;

public class WebTestActivity extends BaseActivity {

	private HeaderView header;
	private String startDate;
	private MyTask task;
	private FrameLayout container;

	private WebTestFragment fragment;
	private FragmentManager fragmentManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webtest;
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		task = (MyTask) intent.getSerializableExtra("task");
		startDate = intent.getStringExtra("startDate");

		fragmentManager = getSupportFragmentManager();
		// The fragment is created here, but it only receives its arguments and is added in
		// initViews, unless a restored fragment is already in the container.
		fragment = new WebTestFragment();
	}

	@Override
	protected void initViews() {
		header = (HeaderView) findViewById(R.id.headerView);
		container = (FrameLayout) findViewById(R.id.webtest_fl);
		// After recreation the fragment manager already holds the earlier fragment, and adding the
		// new one would stack a second fragment in the same container.
		WebTestFragment restored = (WebTestFragment) fragmentManager.findFragmentById(R.id.webtest_fl);
		if (restored != null) {
			fragment = restored;
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putSerializable("task", task);
		bundle.putString("startDate", startDate);
		fragment.setArguments(bundle);
		transaction.add(R.id.webtest_fl, fragment);
		transaction.commit();
	}

	@Override
	protected void initListeners() {
		header.setOnHeaderClickListener(new HeaderBackListener(this));
		// The title comes from the "task" extra, so that extra must be present.
		header.setTitle(task.getTitle());
	}

}
