/*
 * Receives the band's connection events and pushed data from the SDK. A connection calls
 * onScanFailed and then configureSleepTime on the activity. A disconnection shows the device
 * address in a message and stops scanning.
 */
package com.velreNex.activity;

import android.util.Log;

import com.velreNex.util.DialogUtils;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

class AceBandStateListener implements DeviceStateListener{
	final ConnectAceBandEquipmentActivity activity;
	
	AceBandStateListener(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}

	@Override
	public void connect(String address) {
		activity.onScanFailed();
		//连接成功设置睡眠时间
		activity.configureSleepTime();
	}

	@Override
	public void disConnect(String address) {
		//断开连接提示
		DialogUtils.showMessage(activity, address + "连接已断开");
		activity.stopScanning();
	}

	@Override
	public void rssiChange(int rssi) {

	}

	@Override
	public void pushBatteryPower(int electricity) {
		// Battery, heart rate and sport pushes are only logged under TAG3. RSSI, photo and
		// find-phone events do nothing.
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "电量" + electricity);
	}

	@Override
	public void pushHeartRateData(String result) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "心率数据" +result);
	}

	@Override
	public void pushSportData(String result) {
		Log.i(ConnectAceBandEquipmentActivity.TAG3, "运动数据" + result);
	}

	@Override
	public void takePhoto() {

	}

	@Override
	public void deviceFindPhone() {

	}
}
