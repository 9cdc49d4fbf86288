package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth switched on or off: message 1 marks the band disconnected when it is off.
 */
class SportBluetoothReceiver extends BroadcastReceiver {
	final SportActivity activity;

	SportBluetoothReceiver(SportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
