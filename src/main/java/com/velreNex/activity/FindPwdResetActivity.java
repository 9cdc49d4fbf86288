/*
 * Hosts FindPwdResetFragment for the reset-password step and passes it the loginName taken from
 * the launching intent.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.FindPwdResetFragment;
import com.velreNex.widget.HeaderView;

/**
 * 找回密码-重置密码界面
 * 
 * 
 */
public class FindPwdResetActivity extends BaseActivity {
	private HeaderView headerView;

	// 显示页面内容的fragment
	private FindPwdResetFragment resetFragment;
	private FragmentManager fragmentManager;

	private String loginName;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_pwd_reset;
	}

	@Override
	protected void initData() {
		loginName = getIntent().getStringExtra("loginName");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);

		// Needs loginName set by initData first; otherwise the fragment receives a null name.
		Bundle bundle = new Bundle();
		bundle.putString("loginName", loginName);
		resetFragment = new FindPwdResetFragment();
		resetFragment.setArguments(bundle);

		fragmentManager = getSupportFragmentManager();
		// The fragment is added only when the container is empty. On recreation the restored
		// fragment keeps its own arguments and the one built above is dropped.
		if (fragmentManager.findFragmentById(R.id.find_pwd_frg) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.find_pwd_frg, resetFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new FindPwdResetHeaderListener(this));
	}
}
