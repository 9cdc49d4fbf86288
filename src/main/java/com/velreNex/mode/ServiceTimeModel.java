/*
 * Result carrying the server time as a long; its unit is not fixed here.
 */
package com.velreNex.mode;

/**
 * 服务器时间
 */
public class ServiceTimeModel extends RequestError {

	private long timeStamps;

	public long getTimeStamps() {
		return timeStamps;
	}

	public void setTimeStamps(long timeStamps) {
		this.timeStamps = timeStamps;
	}
}
