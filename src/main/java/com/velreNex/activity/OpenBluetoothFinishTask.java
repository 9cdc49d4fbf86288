/*
 * Runnable that finishes the Bluetooth screen when run, for example after being posted with a
 * delay.
 */
package com.velreNex.activity;

class OpenBluetoothFinishTask implements Runnable {

	final OpenBluetoothActivity activity;

	OpenBluetoothFinishTask(OpenBluetoothActivity openBluetoothActivity) {
		activity = openBluetoothActivity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
