/*
 * Called by the device adapter when a row requests an unbind. It shows a cancelable confirmation
 * dialog, and UnbindConfirmCallback unbinds the device at that row's position only if the user
 * confirms.
 */
package com.velreNex.activity;

import com.velreNex.adapter.MyDeviceAdapter;
import com.velreNex.util.DialogUtils;

/**
 * Unbind listener for MyDeviceActivity adapter
 */
class DeviceUnbindListener implements MyDeviceAdapter.OnUnbindListener {

	final MyDeviceActivity activity;

	DeviceUnbindListener(MyDeviceActivity myDeviceActivity) {
		this.activity = myDeviceActivity;
	}

	@Override
	public void onUnbind(final int position) {
		DialogUtils.showCancelableDialog(activity, "确认提醒", "确认要解绑此设备？", new UnbindConfirmCallback(this, position));
	}
}
