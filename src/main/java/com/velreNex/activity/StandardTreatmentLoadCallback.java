/*
 * Retry handler for the load-failure view. It marks the next load as initial, hides both the
 * failure view and the main content, then starts a refresh on the scroll view again.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.view.LoadFailView;

class StandardTreatmentLoadCallback implements LoadFailView.OnRetryListener {
	final StandardTreatmentActivity activity;

	StandardTreatmentLoadCallback(StandardTreatmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.initialLoad = true;
		activity.loadingView.setLoadFailVisible(false);
		activity.mainView.setVisibility(View.GONE);
		activity.pullToRefreshScrollView.setRefreshing();
		activity.pullToRefreshScrollView.setRefreshing(true);
	}
}
