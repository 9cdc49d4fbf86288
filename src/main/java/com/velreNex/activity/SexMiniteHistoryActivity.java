/*
 * Exercise-history screen that puts a SexMiniteHistoryFragment into container_fl and passes header
 * taps to SexMiniteHistoryHeaderListener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.SexMiniteHistoryFragment;
import com.velreNex.widget.HeaderView;

/**
 * 锻炼历史记录
 * 
 */
public class SexMiniteHistoryActivity extends BaseActivity {
	private SexMiniteHistoryFragment fragment;
	private HeaderView headerView;

	private FragmentManager fragmentManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sex_minite_history;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		// A new fragment is created on every initData, but initViews uses it only when the
		// container has none.
		fragment = new SexMiniteHistoryFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		// After recreation the fragment manager has already restored the previous fragment, so a
		// new one is added only when the container is empty.
		if (fragmentManager.findFragmentById(R.id.container_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.container_fl, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SexMiniteHistoryHeaderListener(this));
	}
}
