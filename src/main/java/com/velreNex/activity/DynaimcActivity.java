/*
 * Shows MainDynamicFragment in my_ask_fl below a header whose right button reads 提问. initData
 * creates the fragment manager and the fragment that initViews uses, and initListeners attaches
 * the header listener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MainDynamicFragment;
import com.velreNex.widget.HeaderView;

public class DynaimcActivity extends BaseActivity{
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private MainDynamicFragment  dynamicFragment;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dynamic;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		dynamicFragment = new MainDynamicFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("提问");
		// Skipped when the manager has already restored a fragment into my_ask_fl after
		// recreation, so no duplicate is added.
		if (fragmentManager.findFragmentById(R.id.my_ask_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.my_ask_fl, dynamicFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new DynamicBackListener(this));
	}
}
