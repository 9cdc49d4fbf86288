/*
 * Receives the outcome of a sleep-time task on the band. Success and failure are only logged under
 * TAG3 with the SDK's message, and neither changes any state.
 */
package com.velreNex.activity;

import android.util.Log;

import com.xiaoqu.aceband.sdk.BleTaskListener;

/** 
 * 监测睡眠时间的回调
 */
class SleepMonitorListener implements BleTaskListener {

	
	final ConnectAceBandEquipmentActivity activity;
	
	SleepMonitorListener(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String message) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "监测睡眠时间成功" +message);
	}

	@Override
	public void onFailed(String message) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "监测睡眠时间失败" +message);
		
	}

}
