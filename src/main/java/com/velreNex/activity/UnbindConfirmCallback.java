package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Unbind confirm callback
 */
class UnbindConfirmCallback implements DialogUtils.Callback<Void> {

	final DeviceUnbindListener owner;
	final int position;

	UnbindConfirmCallback(DeviceUnbindListener deviceUnbindListener, int position) {
		this.owner = deviceUnbindListener;
		this.position = position;
	}

	@Override
	public void onCancel(Void v) {
	}

	@Override
	public void onConfirm(Void v) {
		unbindDevice(v);
	}

	/**
	 * The unbind runs from onConfirm, and onCancel is empty. The item at position is read when the
	 * dialog closes, not when it opened.
	 */
	public void unbindDevice(Void v) {
		owner.activity.boundDevice = owner.activity.adapter.getItem(position);
		owner.activity.unbindDevice(owner.activity.adapter.getItem(position).getDeviceCode(), position);
	}
}
