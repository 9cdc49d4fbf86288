/*
 * Links SyncDeviceInfoActivity to a second GattAppService stored in gattServiceTwo and connects to
 * deviceCode once bound. It shares deviceState with the first connection, so the later callback
 * decides the value.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.blueTooth.GattAppService;

class SyncDeviceInfoSecondBindConnection implements ServiceConnection {
	final SyncDeviceInfoActivity activity;

	SyncDeviceInfoSecondBindConnection(final SyncDeviceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(final ComponentName componentName, final IBinder service) {
		activity.gattServiceTwo = ((GattAppService.LocalBinder) service).getService();

		// If initialize() fails, the activity closes without connecting.
		if (!activity.gattServiceTwo.initialize()) {
			activity.finish();
		} else {
			// 1: connecting
			activity.deviceState = 1;
			activity.gattServiceTwo.connect(activity.deviceCode);
		}
	}

	@Override
	public void onServiceDisconnected(final ComponentName componentName) {
		activity.gattServiceTwo = null;
	}
}
