/*
 * Snapshot of a band's state: a connection flag, the heart rate, a powerpersent value and the
 * latest sport data, each set one by one through setters.
 */
package com.velreNex.mode;

import java.io.Serializable;

/**
 * 手环状态：是否连接、心率、电量及运动数据
 */
public class BleBandModel implements Serializable {

	private boolean connect;
	private int heartRate;
	private int powerpersent;
	/**
	 * Starts null until setBleSportData is called. BleSportData is also Serializable, so the whole
	 * snapshot can be serialized together.
	 */
	private BleSportData bleSportData;

	public boolean isConnect() {
		return connect;
	}

	public void setConnect(boolean connect) {
		this.connect = connect;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public void setPowerpersent(int powerpersent) {
		this.powerpersent = powerpersent;
	}

	public BleSportData getBleSportData() {
		return bleSportData;
	}

	public void setBleSportData(BleSportData bleSportData) {
		this.bleSportData = bleSportData;
	}
}
