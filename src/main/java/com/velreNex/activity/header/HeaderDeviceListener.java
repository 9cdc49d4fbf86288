/*
 * Forwards band device events to the header. Connection, signal strength, battery, heart-rate and
 * sport-data events each refresh the band icon. Disconnect, take-photo and find-phone events
 * change nothing.
 */
package com.velreNex.activity.header;

import com.xiaoqu.aceband.sdk.DeviceStateListener;

class HeaderDeviceListener implements DeviceStateListener {

	final HeaderStateController controller;

	HeaderDeviceListener(HeaderStateController headerStateController) {
		controller = headerStateController;
	}

	public void connect(String mac) {
		controller.refreshBandIcon();
	}

	/**
	 * A disconnect leaves the band icon as it currently is.
	 */
	public void disConnect(String mac) {
	}

	public void rssiChange(int rssi) {
        controller.refreshBandIcon();
	}

	public void pushBatteryPower(int battery) {
        controller.refreshBandIcon();
	}

	public void pushHeartRateData(String heartRate){
        controller.refreshBandIcon();
	}

	public void pushSportData(String sportData) {
        controller.refreshBandIcon();
	}

	public void takePhoto(){
	}

	public void deviceFindPhone() {
	}
}
