/*
 * Shows RecordDiseaseHistoryFragment in container_fl under a header, and sets the header title to
 * each date text that the calendar fragment passes to onDateText.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.RecordCalendarFragment;
import com.velreNex.activity.fragment.RecordDiseaseHistoryFragment;
import com.velreNex.widget.HeaderView;

public class RecordHealthReportActivity extends BaseActivity implements RecordCalendarFragment.OnDateTextListener {
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private RecordDiseaseHistoryFragment historyFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_health_report;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		// Created on every start, even when it ends up unused.
		historyFragment = new RecordDiseaseHistoryFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		// A fragment already in the container, as after the system recreates the activity, is
		// kept, so no second copy is added and the new historyFragment is not shown.
		if (fragmentManager.findFragmentById(R.id.container_fl) == null) {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.add(R.id.container_fl, historyFragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new RecordHealthReportHeaderListener(
						RecordHealthReportActivity.this));
	}

	/** The calendar's month shows in the header, as in RecordDiseaseActivity. */
	@Override
	public void onDateText(String date) {
		headerView.setTitle(date);
	}
}
