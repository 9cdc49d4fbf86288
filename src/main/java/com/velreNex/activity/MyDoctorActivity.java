/*
 * Shows the doctor-list fragment under a header whose clicks go to a listener bound to this
 * activity. initViews adds the fragment created in initData only when the container is empty, so a
 * restored fragment is kept.
 */
package com.velreNex.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyDoctorFragment;
import com.velreNex.widget.HeaderView;

public class MyDoctorActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private HeaderView headerView;
	private MyDoctorFragment fragment;
	private Context context;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mydoctor;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		fragment = new MyDoctorFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, fragment);
			transaction.commit();
		}
	}


	/**
	 * The body is empty, so a string event delivered here changes nothing.
	 */
	public void onEventMainThread(String action) {
		
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new DoctorHeaderListener(this));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns the header field, which stays null until initViews has run.
	 */
	public HeaderView getHeaderView() {
		return headerView != null ? headerView : null;

	}
}
