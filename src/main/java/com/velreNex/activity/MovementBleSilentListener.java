/*
 * Band SDK task listener whose success and failure callbacks are both empty, so the outcome of the
 * task it is attached to is discarded.
 */
package com.velreNex.activity;

import com.xiaoqu.aceband.sdk.BleTaskListener;

class MovementBleSilentListener implements BleTaskListener {
	final MovementActivity activity;

	MovementBleSilentListener(MovementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data) {
	}

	@Override
	public void onFailed(String err) {
	}
}
