/*
 * Retries loading devices after a failure, but only while a network connection exists.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

/**
 * Retry click listener for MyDeviceActivity
 */
class DeviceRetryClickListener implements View.OnClickListener {

	final MyDeviceActivity activity;

	DeviceRetryClickListener(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	@Override
	public void onClick(View view) {
		// Without a connection the retry is silently dropped. Otherwise the failure layout is
		// hidden and the list enters its refreshing state.
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadDevices();
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.listView.setRefreshing();
			activity.listView.setRefreshing(true);
		}
	}
}
