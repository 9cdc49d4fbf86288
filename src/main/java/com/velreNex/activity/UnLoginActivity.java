/*
 * Hosts the not-logged-in screen by adding a MainUnloginFragment to container_detail_fl and wiring
 * the header to an UnLoginHeaderListener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MainUnloginFragment;
import com.velreNex.widget.HeaderView;

/**
 * @Description: TODO(加载准备登录的Fragment)
 */

public class UnLoginActivity extends BaseActivity {
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private MainUnloginFragment initListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_unlogin;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		initListener = new MainUnloginFragment();
		fragmentManager = getSupportFragmentManager();
		// The fragment is added only when the container is empty, so a fragment the manager has
		// already restored is not stacked under a second copy. A new instance is still built on
		// each call.
		if (fragmentManager.findFragmentById(R.id.container_detail_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.container_detail_fl, initListener);
			transaction.commit();
		}
	}
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new UnLoginHeaderListener(this));
	}
}
