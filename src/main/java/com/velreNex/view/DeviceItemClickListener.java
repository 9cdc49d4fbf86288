/*
 * Handles a tap on a row of DeviceListDialog. It reads the device address and name for that
 * position, stores both in the application's equipment data, then starts a connection through
 * whichever connect activity hosts the dialog. It writes deviceAddress back onto the dialog, so
 * getDeviceAddress returns the last tapped device. The dialog itself stays open.
 */
package com.velreNex.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.activity.ConnectAceBandEquipmentActivity;
import com.velreNex.activity.ConnectEquipmentActivity;
import com.velreNex.activity.ConnectLungEquipmentActivity;

class DeviceItemClickListener implements OnItemClickListener {

	final DeviceListDialog dialog;

	DeviceItemClickListener(DeviceListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		String bluetootname = "";
		// deviceAdapter is used when present; otherwise bleAdapter is read, and each
		// DeviceListDialog constructor assigns one of the two.
		if (dialog.deviceAdapter != null) {
			dialog.deviceAddress = dialog.deviceAdapter.getDeviceAddress(position);
			bluetootname = dialog.deviceAdapter.getDeviceName(position);
		} else {
			dialog.deviceAddress = dialog.bleAdapter.getDeviceAddress(position);
			bluetootname = dialog.bleAdapter.getDeviceName(position);
		}
		FeeDoctorApplication.getEquipmentData().setDevicecode(dialog.deviceAddress);
		FeeDoctorApplication.getEquipmentData().setBluetoothname(bluetootname);

		if (dialog.context instanceof ConnectEquipmentActivity) {
			// For this host no connection is started unless setGattService supplied a service
			// before the tap.
			if (dialog.gattService != null) {
				dialog.gattService.connect(dialog.deviceAddress);
				((ConnectEquipmentActivity) dialog.context).connectToDevice();
			}
		} else if (dialog.context instanceof ConnectLungEquipmentActivity) {
			((ConnectLungEquipmentActivity) dialog.context).setDeviceAddress(dialog.deviceAddress);
			((ConnectLungEquipmentActivity) dialog.context).connectToDevice();

		} else if (dialog.context instanceof ConnectAceBandEquipmentActivity) {
			((ConnectAceBandEquipmentActivity) dialog.context).setSelectedDevice(dialog.bleAdapter.getDevice(position));
			((ConnectAceBandEquipmentActivity) dialog.context).connectDevice();
		}
	}

}
