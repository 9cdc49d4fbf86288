/*
 * Forwards each connection-state broadcast to the shared OtaUpdater instance. It reads the "state"
 * extra with 0 as the default, which the updater handles as a disconnect.
 */
package com.dialog.suota.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.dialog.suota.BluetoothGattReceiver;

class ConnectionReceiver extends BluetoothGattReceiver {
	final OtaUpdater owner;

	ConnectionReceiver(OtaUpdater spiUpdateUtil) {
		super();
		owner = spiUpdateUtil;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		int newState = intent.getIntExtra("state", 0);
		OtaUpdater.instance.onConnectionState(newState);
	}
}
