/*
 * Runnable that picks the connection screen from the kind of device in the application's shared
 * equipment data, starts it and closes the Bluetooth screen.
 */
package com.velreNex.activity;

import android.content.Intent;

import com.velreNex.FeeDoctorApplication;

class OpenBluetoothLaunchTask implements Runnable {

	final OpenBluetoothActivity activity;

	OpenBluetoothLaunchTask(OpenBluetoothActivity openBluetoothActivity) {
		activity = openBluetoothActivity;
	}

	@Override
	public void run() {
		Intent intent;
		// The checks run in order, so a device reported as both kinds opens the first screen;
		// anything else falls through to the band screen.
		if (FeeDoctorApplication.getEquipmentData().isDeviceCough()) {
			intent = new Intent(activity, ConnectEquipmentActivity.class);
		} else if (FeeDoctorApplication.getEquipmentData().isFlung()) {
			intent = new Intent(activity, ConnectLungEquipmentActivity.class);
			// Only the lung screen gets the caller's "from" extra, and 0 is passed when the caller
			// set none.
			intent.putExtra("from", activity.getIntent().getIntExtra("from", 0));
		} else {
			intent = new Intent(activity, ConnectAceBandEquipmentActivity.class);
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
		// Finishing after the start keeps the Bluetooth screen out of the back stack.
		activity.finish();
	}
}
