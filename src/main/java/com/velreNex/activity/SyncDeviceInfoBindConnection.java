/*
 * Links SyncDeviceInfoActivity to a GattAppService stored in gattServiceOne and connects to
 * deviceCode once bound. The field is set back to null when the binding drops.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.blueTooth.GattAppService;

class SyncDeviceInfoBindConnection implements ServiceConnection {
	final SyncDeviceInfoActivity activity;

	SyncDeviceInfoBindConnection(final SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(final ComponentName componentName, final IBinder service) {
		activity.gattServiceOne = ((GattAppService.LocalBinder) service).getService();
		// If initialize() fails, the activity closes and deviceState is not changed.
		if (!activity.gattServiceOne.initialize()) {
			activity.finish();
		} else {
			// 1: connecting
			activity.deviceState = 1;
			activity.gattServiceOne.connect(activity.deviceCode);
		}
	}

	@Override
	public void onServiceDisconnected(final ComponentName componentName) {
		activity.gattServiceOne = null;
	}
}
