/*
 * Receives band events and mirrors them into the fragment's bleBandModel (connection state, heart
 * rate and sport figures), then redraws with refreshData. Connect, heart-rate and sport pushes act
 * only while monitorData reports the band as bound. Disconnect and battery pushes always act, and
 * a bound connect also starts syncSportData.
 */
package com.velreNex.activity.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.BleSportData;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

/**
 * 设备状态监听
 */
class MainBandDeviceStateListener implements DeviceStateListener {

	final MainBandFramgment fragement;

	MainBandDeviceStateListener(MainBandFramgment fragement) {
		this.fragement = fragement;
	}

	@Override
	public void connect(String address) {

		// The connect event of an unbound band leaves the model and view unchanged.
		if (fragement.monitorData.isBind()) {
			
			fragement.bleBandModel.setConnect(true);
			
			fragement.setConnectState(true);
			fragement.syncSportData();
		}
		
	}

	@Override
	public void disConnect(String address) {
		// Not gated on isBind, so a disconnect always clears the connected state.
		fragement.bleBandModel.setConnect(false);
		fragement.setConnectState(false);
	}

	@Override
	public void rssiChange(int rssi) {

	}

	@Override
	public void pushBatteryPower(int power) {
		// A battery push marks the link as live, whether the band is bound or not.
		fragement.bleBandModel.setConnect(true);
	}

	@Override
	public void pushHeartRateData(String jsonData) {
		
		if (fragement.monitorData.isBind()) {
			JSONObject json = JSON.parseObject(jsonData);
			if (json.containsKey("heartRateCount")) {
				// A count of 0, or a missing key, keeps the last heart rate; for example
				// {"heartRateCount":0} leaves a stored 72 in place.
				if(json.getIntValue("heartRateCount")!=0){
					fragement.bleBandModel.setHeartRate(json
							.getIntValue("heartRateCount"));
				}
				
			}
			fragement.bleBandModel.setConnect(true);
			
			fragement.refreshData();
		}
	}

	@Override
	public void pushSportData(String jsonData) {
		if (fragement.monitorData.isBind()) {

			// A fresh object is made for each push; keys missing from the JSON are simply not set
			// on it.
			BleSportData sportData = new BleSportData();
			JSONObject json = JSON.parseObject(jsonData);
			if (json.containsKey("steps")) {
				sportData.setStep(json.getIntValue("steps"));
			}
			if (json.containsKey("calorie")) {
				sportData.setCalorie(json.getIntValue("calorie"));
			}
			if (json.containsKey("distance")) {
				sportData.setDistance(json.getIntValue("distance"));
			}
			if (json.containsKey("sleep")) {
				sportData.setSleep(json.getIntValue("sleep"));
			}
			fragement.bleBandModel.setBleSportData(sportData);

			fragement.bleBandModel.setConnect(true);
			
			fragement.refreshData();
		}

	}

	@Override
	public void takePhoto() {

	}

	@Override
	public void deviceFindPhone() {
		// Only logs; the fragment is not changed.
		Log.i(MainBandFramgment.TAG, "找到手机");
	}

}
