/*
 * Header listener for SyncDeviceInfoActivity; only the back action is overridden, and no Bluetooth
 * cleanup runs here.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Finishes the activity when back view is pressed.
 */
class SyncDeviceInfoHeaderListener extends HeaderView.HeaderClickListener {
	final SyncDeviceInfoActivity activity;

	SyncDeviceInfoHeaderListener(SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(final View backView) {
		activity.finish();
	}
}
