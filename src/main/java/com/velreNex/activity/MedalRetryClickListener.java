/*
 * Retries loading medals after a failure. It acts only while connected to a network.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

/**
 * Retry click listener for MyMedalActivity
 */
class MedalRetryClickListener implements View.OnClickListener {

	final MyMedalActivity activity;

	MedalRetryClickListener(MyMedalActivity myMedalActivity) {
		this.activity = myMedalActivity;
	}

	@Override
	public void onClick(View view) {
		// A retry without a connection is dropped. Otherwise the failure layout is hidden and the
		// grid starts refreshing.
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadMedals();
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.gridView.setRefreshing();
			activity.gridView.setRefreshing(true);
		}
	}
}
