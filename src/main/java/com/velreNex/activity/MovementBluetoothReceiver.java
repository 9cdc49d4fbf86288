package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth switched on or off: message 3 marks the band disconnected when it is off.
 */
class MovementBluetoothReceiver extends BroadcastReceiver {
	final MovementActivity activity;

	MovementBluetoothReceiver(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
