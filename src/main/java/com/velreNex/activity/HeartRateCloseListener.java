/*
 * Logs the outcome of the band's heart-rate close task under MovementActivity.TAG6, with a success
 * or fail prefix. Neither outcome changes any activity state.
 */
package com.velreNex.activity;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

/**
 * Heart rate close listener for MovementActivity
 */
class HeartRateCloseListener implements BleTaskListener {

	final MovementActivity activity;

	HeartRateCloseListener(MovementActivity movementActivity) {
		this.activity = movementActivity;
	}

	@Override
	public void onFailed(String message) {
		Log.i(MovementActivity.TAG6, "心率关闭 fail" + message);
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MovementActivity.TAG6, "心率关闭 success" + message);
	}
}
