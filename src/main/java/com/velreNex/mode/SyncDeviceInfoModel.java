/*
 * Result of syncing device usage: a time string, a surplus count and a monthly use count. All
 * three are private with plain accessors, and the counts default to 0 when unset.
 */
package com.velreNex.mode;

/**
 * 同步设备使用记录结果
 */
public class SyncDeviceInfoModel extends RequestError {

	private String time;
	private int surpluscount;
	private int monthusecount;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getSurpluscount() {
		return surpluscount;
	}

	public void setSurpluscount(int surpluscount) {
		this.surpluscount = surpluscount;
	}

	public int getMonthusecount() {
		return monthusecount;
	}

	public void setMonthusecount(int monthusecount) {
		this.monthusecount = monthusecount;
	}
}
