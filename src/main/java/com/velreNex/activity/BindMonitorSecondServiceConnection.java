/*
 * Links a BindMonitorQuipMentActivity to a GattAppService stored in its otherNotifyService field.
 * Once bound, it starts a connection to the activity's deviceCode. When the binding drops, the
 * field is set back to null.
 */
package com.velreNex.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velreNex.blueTooth.GattAppService;

class BindMonitorSecondServiceConnection implements ServiceConnection {
	final BindMonitorQuipMentActivity activity;

	BindMonitorSecondServiceConnection(final BindMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(final ComponentName componentName, final IBinder service) {
		activity.otherNotifyService = ((GattAppService.LocalBinder) service).getService();

		// If initialize() fails, the activity closes without connecting, and connectState keeps
		// its earlier value.
		if (!activity.otherNotifyService.initialize()) {
			activity.finish();
		} else {
			// 1: connecting
			activity.connectState = 1;

			activity.otherNotifyService.connect(activity.deviceCode);
		}
	}

	@Override
	public void onServiceDisconnected(final ComponentName componentName) {
		activity.otherNotifyService = null;
	}
}
