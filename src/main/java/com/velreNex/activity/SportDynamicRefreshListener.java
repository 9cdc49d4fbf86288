/*
 * Pages the dynamics list: each pull sets refreshMode and page on SportDynamicActivity and then
 * calls requestDynamics().
 */
package com.velreNex.activity;

import android.widget.ListView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class SportDynamicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SportDynamicActivity activity;

	SportDynamicRefreshListener(SportDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshBase) {
		activity.refreshMode = "down";
		// Pulling down restarts from offset 0.
		activity.page = 0;

		activity.requestDynamics();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshBase) {
		activity.refreshMode = "up";
		// Pulling up continues after the loaded items; for example, 20 items in the adapter give
		// page 20.
		activity.page = activity.dynamicAdapter.getCount();

		activity.requestDynamics();
	}
}
