/*
 * Hosts a MyPublishedFragment in R.id.my_publish_fl under a header whose right button reads "发布";
 * header clicks go to PublishedHeaderListener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyPublishedFragment;
import com.velreNex.widget.HeaderView;

public class MyPublishedActivity extends BaseActivity  {

	private HeaderView headerView;
	private MyPublishedFragment publishedFragment;
	private FragmentManager fragmentManager;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_publish;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		publishedFragment = new MyPublishedFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);	
		headerView.setRightButtonText("发布");
		// The fragment is added only when the container is empty. A fragment already there, such
		// as one the FragmentManager restored, is not duplicated, and the instance built in
		// initData then goes unused.
		if (fragmentManager.findFragmentById(R.id.my_publish_fl) == null) {
			FragmentTransaction  transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.my_publish_fl, publishedFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new PublishedHeaderListener(this));
	}

}
