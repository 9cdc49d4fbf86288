/*
 * Names one device by an int type, a code string and a display name. Each accessor reads or writes
 * its field directly, and deviceType reads 0 until set.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyDevice implements Serializable {

	private int deviceType;
	private String deviceCode;
	private String deviceName;

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
}
