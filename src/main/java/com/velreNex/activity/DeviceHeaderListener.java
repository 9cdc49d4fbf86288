/*
 * Implements every HeaderClickCallback method for the device screen, but only the left button
 * acts, by finishing the activity. Title, right, more and tab-selection events are ignored.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header callback listener for MyDeviceActivity
 */
class DeviceHeaderListener implements HeaderView.HeaderClickCallback {

	final MyDeviceActivity activity;

	DeviceHeaderListener(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}

	@Override
	public void onTitleClick(View view) {
	}

	@Override
	public void onRightClick(View view) {
	}

	@Override
	public void onMoreClick(View view) {
	}

	@Override
	public void onTabSelected(int position) {
	}
}
