/*
 * Hosts a SeeDoctorRecordFragment in publish_fl under a header whose right button reads "添加".
 * initData creates the fragment manager and the fragment, initViews places the fragment, and
 * header taps go to SeeDoctorRecordHeaderListener.
 */
package com.velreNex.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.SeeDoctorRecordFragment;
import com.velreNex.widget.HeaderView;

@SuppressWarnings("deprecation")
public class SeeDoctorRecordActivity extends BaseActivity {
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private SeeDoctorRecordFragment fragment;
	private Context context;

	/**
	 * Returns the header field, which is null until initViews has run.
	 */
	public HeaderView getHeaderView() {
		if (headerView != null) {
			return headerView;
		} else {
			return null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seedoctor;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		// Created here and put into the container by initViews, so initData must run before
		// initViews.
		fragment = new SeeDoctorRecordFragment();
	}

	public void onEventMainThread(String result) {

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.getRightBtnTv().setText("添加");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace swaps out anything already in publish_fl, so this screen always ends up with
		// exactly one instance in it.
		transaction.replace(R.id.publish_fl, fragment);
		transaction.commit();

	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new SeeDoctorRecordHeaderListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
