/*
 * Receives the SDK's unbind result. On completion it turns off the device's default Bluetooth
 * adapter, and errors are ignored.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;

import com.xiaoqu.aceband.sdk.BindOrUnBindDeviceCallback;

/**
 * SDK callback for device unbind for MyDeviceActivity
 */
class DeviceUnbindCallback implements BindOrUnBindDeviceCallback {

	final MyDeviceActivity activity;

	DeviceUnbindCallback(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onComplete(String result) {
		BluetoothAdapter.getDefaultAdapter().disable();
	}
}
