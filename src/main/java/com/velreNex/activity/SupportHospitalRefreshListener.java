/*
 * Pages the hospital list of SupportHospitalActivity. Both pull directions record pullType first.
 * When a connection is detected, they set startIndex and call requestHospitals(); when offline,
 * they end the refresh and show loadFailLayout instead.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

/**
 * Handles pull-down and pull-up refresh requests on the hospital list.
 */
class SupportHospitalRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SupportHospitalActivity activity;

	SupportHospitalRefreshListener(SupportHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshBase) {
		activity.pullType = "down";
		if (ConnectionDetector.isConnected(activity)) {
			// Pulling down reloads from the first hospital.
			activity.startIndex = 0;
			activity.requestHospitals();
		} else {
			// When offline, onRefreshComplete(false) is called on the list and the failure layout is shown.
			activity.hospitalListView.onRefreshComplete(false);
			activity.loadFailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshBase) {
		activity.pullType = "up";
		if (ConnectionDetector.isConnected(activity)) {
			// Pulling up continues after the loaded rows; for example, 15 hospitals in the adapter
			// give startIndex 15.
			activity.startIndex = activity.hospitalAdapter.getCount();
			activity.requestHospitals();
		} else {
			// Offline handling is the same as for pulling down: the refresh stops and the failure
			// layout appears.
			activity.hospitalListView.onRefreshComplete(false);
			activity.loadFailLayout.setVisibility(View.VISIBLE);
		}
	}
}
