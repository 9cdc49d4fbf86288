/*
 * Follows the band's sync. Progress is logged; finishing today's data and finishing the whole sync
 * both call loadSleepInfo; a failure clears syncing and starts syncBandData again.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleSyncProgressListener;

class MainBandSyncProgressListener implements BleSyncProgressListener {

	final MainBandFramgment fragment;

	MainBandSyncProgressListener(MainBandFramgment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void progress(int progress) {
		Log.i(MainBandFramgment.TAG, "同步进度" + progress);
	}

	@Override
	public void syctodayDataOver() {
		Log.i(MainBandFramgment.TAG, "同步当天数据成功");
		fragment.loadSleepInfo();
	}

	@Override
	public void onSuccess(String message) {
		Log.i(MainBandFramgment.TAG, "同步睡眠成功" + message);

		fragment.loadSleepInfo();

	}

	@Override
	public void onFailed(String message) {

		Log.i(MainBandFramgment.TAG, "同步睡眠失败" + message);
		// Cleared before syncBandData is called again.
		fragment.syncing = false;

		fragment.syncBandData();

	}
}
