/*
 * Result of a version check: an update address and a needupdate code. The code is held as text, so
 * callers compare strings rather than numbers.
 */
package com.velreNex.mode;

/**
 * 版本检查结果
 */
public class VersionModel extends RequestError {

	private String updateurl;
	/** "1" 可选更新，"2" 强制更新 */
	private String needupdate;

	public String getUpdateurl() {
		return updateurl;
	}

	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}

	public String getNeedupdate() {
		return needupdate;
	}

	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
	}
}
