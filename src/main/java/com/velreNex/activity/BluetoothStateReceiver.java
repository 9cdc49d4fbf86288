/*
 * Watches Bluetooth broadcasts for the connect screen and closes the screen, after showing a
 * message, once the adapter is no longer enabled.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class BluetoothStateReceiver extends BroadcastReceiver {
	
	final ConnectAceBandEquipmentActivity activity;
	
	BluetoothStateReceiver(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra("DEVICE");
        int rssi = intent.getIntExtra("RSSI", 0);
        int source = intent.getIntExtra("SOURCE", 0);
        // Only state-change broadcasts count. The adapter is queried directly rather than reading
        // the new state from the intent.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			if (!activity.bluetoothAdapter.isEnabled()) {
				DialogUtils.showMessageRes(activity, R.string.buletooth_disconnect);
				activity.finish();
			}
		}
	}
}
