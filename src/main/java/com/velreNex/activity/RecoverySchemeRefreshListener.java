/*
 * Pull-to-refresh handler for the recovery scheme scroll view that sets the load direction and
 * starting offset before each loadSchemes call.
 */
package com.velreNex.activity;

import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;

class RecoverySchemeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	RecoverySchemeRefreshListener(final RecoverySchemeActivity activity) {
		this.activity = activity;
	}

	final RecoverySchemeActivity activity;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadDirection = "down";
		// Pulling down restarts from offset 0.
		activity.pageStart = 0;
		activity.loadSchemes();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadDirection = "up";
		// Pulling up continues after the items already shown, so 20 adapter items gives pageStart
		// 20.
		activity.pageStart = activity.adapter.getCount();
		activity.loadSchemes();
	}
}
