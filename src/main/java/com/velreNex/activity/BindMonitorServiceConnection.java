/*
 * Links a BindMonitorQuipMentActivity to a GattAppService stored in its notifyService field and
 * connects to deviceCode once bound. It sets the same connectState as the second connection, so
 * whichever binds last decides the value.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.blueTooth.GattAppService;

class BindMonitorServiceConnection implements ServiceConnection {
	final BindMonitorQuipMentActivity activity;

	BindMonitorServiceConnection(final BindMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(final ComponentName componentName, final IBinder service) {
		activity.notifyService = ((GattAppService.LocalBinder) service).getService();

		// If initialize() fails, the activity closes and connect() is never called.
		if (!activity.notifyService.initialize()) {
			activity.finish();
		} else {
			// 1: connecting
			activity.connectState = 1;

			activity.notifyService.connect(activity.deviceCode);
		}
	}

	@Override
	public void onServiceDisconnected(final ComponentName componentName) {
		activity.notifyService = null;
	}
}
