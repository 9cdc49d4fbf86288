package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * Reloads the medicine list on pull-down, and ignores pull-up because there is no paging.
 */
class PrescribedMedicationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final PrescribedMedicationListActivity activity;

	PrescribedMedicationRefreshListener(PrescribedMedicationListActivity prescribedMedicationListActivity) {
		activity = prescribedMedicationListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
		// Pull-down reloads the list from the start through requestMedicines.
		activity.requestMedicines();
	}

	/**
	 * Left empty, so pulling up never loads more items.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshListView) {
	}
}
