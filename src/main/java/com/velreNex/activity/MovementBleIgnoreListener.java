/*
 * Band SDK task listener whose success and failure callbacks are both empty, so the result of the
 * task it is attached to is dropped.
 */
package com.velreNex.activity;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class MovementBleIgnoreListener implements BleTaskListener {
	final MovementActivity activity;

	MovementBleIgnoreListener(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
	}

	@Override
	public void onFailed(String err) {
	}
}
