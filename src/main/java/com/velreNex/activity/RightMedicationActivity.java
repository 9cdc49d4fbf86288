/*
 * Hosts a RightMedicationFragment in the publish_fl container and titles the header; initData
 * creates the manager and fragment that initViews then adds.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.RightMedicationFragment;
import com.velreNex.request.Request;
import com.velreNex.widget.HeaderView;

public class RightMedicationActivity extends BaseActivity{
	private HeaderView headerView;
	private Request request;

	@Override
	protected void initData() {
		fragmentManager=getSupportFragmentManager();
		fragment=new RightMedicationFragment();
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_publish;
	}
	private FragmentManager fragmentManager;
	private RightMedicationFragment fragment;
	@Override
	protected void initViews() {
		headerView=(HeaderView)findViewById(R.id.headerView);
		// Adding only to an empty container avoids a second copy when the manager has restored an
		// earlier fragment after recreation.
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			FragmentTransaction transaction=fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, fragment);
			transaction.commit();
		}
		
	}

	@Override
	protected void initListeners() {
		// Header clicks go to RightMedicationHeaderListener, which receives this activity.
		headerView.setOnHeaderClickListener(new RightMedicationHeaderListener(this));
		headerView.setTitle("正确用药");

	}
}
