/*
 * Passes every GATT update broadcast, after the base receiver's handling, to the updater's
 * controller. The field is read on each broadcast, so once the controller is replaced, later
 * broadcasts reach the new one.
 */
package com.dialog.suota.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.dialog.suota.BluetoothGattReceiver;

class GattUpdateReceiver extends BluetoothGattReceiver {
	final OtaUpdater owner;

	GattUpdateReceiver(OtaUpdater spiUpdateUtil) {
		super();
		owner = spiUpdateUtil;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		owner.controller.onGattUpdate(intent);
	}
}
