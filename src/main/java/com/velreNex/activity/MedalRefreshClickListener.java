/*
 * Reloads medals when the refresh button is clicked.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

/**
 * Refresh button click listener for MyMedalActivity
 */
class MedalRefreshClickListener implements View.OnClickListener {

	final MyMedalActivity activity;

	MedalRefreshClickListener(MyMedalActivity myMedalActivity) {
		this.activity = myMedalActivity;
	}

	@Override
	public void onClick(View view) {
		// Offline, the click has no effect and the failure layout stays. Online, medals load, the
		// layout is hidden and the grid shows its refreshing state.
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadMedals();
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.gridView.setRefreshing();
			activity.gridView.setRefreshing(true);
		}
	}
}
