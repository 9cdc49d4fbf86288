package com.velreNex.activity;

import android.widget.GridView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

/**
 * Pull-to-refresh listener for MyMedalActivity
 */
class MedalRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final MyMedalActivity activity;

	MedalRefreshListener(MyMedalActivity myMedalActivity) {
		this.activity = myMedalActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Medals reload only when connected. Unlike the device pull refresh, this also calls
		// setRefreshing(true). Offline, the pull ends at once.
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadMedals();
			activity.gridView.setRefreshing();
			activity.gridView.setRefreshing(true);
		} else {
			activity.gridView.onRefreshComplete(false);
		}
	}

	/**
	 * This callback has no effect.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
	}
}
