/*
 * Shows the details of one doctor. initData stores the MyDoctor passed as "item" in the intent
 * into the fragment's arguments as "myDoctor". initViews then puts that fragment into the
 * container, replacing whatever was there. Header clicks go to a listener bound to this activity.
 */
package com.velreNex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyDoctorDetialFragment;
import com.velreNex.dao.MyDoctor;
import com.velreNex.widget.HeaderView;

public class MyDoctorDetialActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private HeaderView headerView;
	private MyDoctorDetialFragment fragment;

	private Context context;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seedoctor;
	}

	@Override
	protected void initData() {
		Bundle args = new Bundle();
		fragmentManager = getSupportFragmentManager();
		fragment = new MyDoctorDetialFragment();
		MyDoctor doctor = (MyDoctor) getIntent().getSerializableExtra("item");
		args.putSerializable("myDoctor", doctor);
		fragment.setArguments(args);

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);

		// This always replaces the container's contents, so any fragment restored there is swapped
		// for the new one.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.publish_fl, fragment);
		transaction.commit();

	}

	/**
	 * The body is empty, so a string event delivered here changes nothing.
	 */
	public void onEventMainThread(String action) {
		
	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new DoctorDetailHeaderListener(this));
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
