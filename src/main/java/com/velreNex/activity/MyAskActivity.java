/*
 * Shows the ask-list fragment under a header whose right button is relabelled, and sends header
 * clicks to a listener bound to this activity. initViews needs the fragment manager and fragment
 * that initData creates, so initData must run first.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyAskFragment;
import com.velreNex.widget.HeaderView;

public class MyAskActivity extends BaseActivity{
	private FragmentManager fragmentManager;
	private MyAskFragment fragment;
	private HeaderView headerView;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_ask;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		fragment = new MyAskFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		headerView.setRightButtonText("提问");
		// The fragment is added only when the container is empty, so a fragment already attached
		// there is not added a second time.
		if (fragmentManager.findFragmentById(R.id.my_ask_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.my_ask_fl, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AskHeaderListener(this));
	}

}
