package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class PrescribedMedicationRefreshListener implements PullToRefreshBase.d<ListView> {

	final PrescribedMedicationListActivity activity;

	PrescribedMedicationRefreshListener(PrescribedMedicationListActivity prescribedMedicationListActivity) {
		activity = prescribedMedicationListActivity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> pullToRefreshListView) {
		activity.requestMedicines();
	}

	@Override
	public void b(PullToRefreshBase<ListView> pullToRefreshListView) {
	}
}
