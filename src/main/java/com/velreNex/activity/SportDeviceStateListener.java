/*
 * Keeps SportActivity's isBandConnected flag and its updateBleState call in step with band events.
 * A connect event, or any pushed battery, heart-rate or sport data, counts as proof of connection
 * and sets the state to true. A disconnect sets it to false. RSSI changes, photo requests and
 * find-phone requests are ignored.
 */
package com.velreNex.activity;

import com.xiaoqu.aceband.sdk.DeviceStateListener;

class SportDeviceStateListener implements DeviceStateListener {
	final SportActivity sportActivity;
	SportDeviceStateListener(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}

	@Override
	public void connect(String device) {
		sportActivity.isBandConnected=true;
		sportActivity.updateBleState(true);
		
	}

	@Override
	public void disConnect(String device) {
		sportActivity.isBandConnected=false;
		sportActivity.updateBleState(false);
	}

	@Override
	public void rssiChange(int rssi) {
		
		
	}

	@Override
	public void pushBatteryPower(int battery) {
		sportActivity.isBandConnected=true;
		sportActivity.updateBleState(true);
	}

	@Override
	public void pushHeartRateData(String heartData) {
		sportActivity.isBandConnected=true;
		sportActivity.updateBleState(true);
	}

	@Override
	public void pushSportData(String sportData) {
		sportActivity.isBandConnected=true;
		sportActivity.updateBleState(true);
	}

	@Override
	public void takePhoto() {
		
		
	}

	@Override
	public void deviceFindPhone() {
		
		
	}

}
