/*
 * Runs the base GATT operation task for a reconnect and stores the first BluetoothGatt it
 * publishes in GattHolder. This replaces the gatt that onConnectionState closed.
 */
package com.dialog.suota.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.dialog.suota.task.GattOperationTask;

class ReconnectTask extends GattOperationTask {
	final OtaUpdater owner;

	ReconnectTask(OtaUpdater spiUpdateUtil, Context context, BluetoothDevice device) {
		super(context, device);
		owner = spiUpdateUtil;
	}

	@Override
	protected void onProgressUpdate(BluetoothGatt... values) {
			GattHolder.setGatt(values[0]);
	}

}
