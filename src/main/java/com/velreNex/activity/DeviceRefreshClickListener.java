/*
 * Reloads the device list when the refresh control is clicked.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

/**
 * Refresh click listener for MyDeviceActivity
 */
class DeviceRefreshClickListener implements View.OnClickListener {

	final MyDeviceActivity activity;

	DeviceRefreshClickListener(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	@Override
	public void onClick(View view) {
		// Offline, the click does nothing and the failure layout stays visible. Online, loading
		// starts, that layout is hidden and the list shows its refreshing state.
		if (ConnectionDetector.isConnected(activity)) {
			activity.loadDevices();
			activity.loadFailLayout.setVisibility(View.GONE);
			activity.listView.setRefreshing();
			activity.listView.setRefreshing(true);
		}
	}
}
