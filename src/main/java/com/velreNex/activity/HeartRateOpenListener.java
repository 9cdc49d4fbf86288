/*
 * Logs the outcome of the band's heart-rate open task under MovementActivity.TAG6, with the band's
 * message appended. Neither success nor failure touches the activity's fields.
 */
package com.velreNex.activity;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

/**
 * Heart rate open listener for MovementActivity
 */
class HeartRateOpenListener implements BleTaskListener {

	final MovementActivity activity;

	HeartRateOpenListener(MovementActivity movementActivity) {
		this.activity = movementActivity;
	}

	@Override
	public void onFailed(String message) {
		Log.i(MovementActivity.TAG6, "心率打开 fail" + message);
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MovementActivity.TAG6, "心率打开 success" + message);
	}
}
