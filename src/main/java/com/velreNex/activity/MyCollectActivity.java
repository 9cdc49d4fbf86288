/*
 * Shows the collection-list fragment under a header whose clicks go to a listener bound to this
 * activity. initViews uses the manager and fragment created in initData. It adds the fragment only
 * when the container holds none, so a restored fragment is kept rather than duplicated.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyCollectFragment;
import com.velreNex.widget.HeaderView;

public class MyCollectActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private MyCollectFragment fragment;
	private HeaderView headerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_collect;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		fragment = new MyCollectFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		if (fragmentManager.findFragmentById(R.id.my_collect_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.my_collect_fl, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new CollectHeaderListener(this));
	}

}
