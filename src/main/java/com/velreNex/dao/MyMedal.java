/*
 * Holds one medal: an image link, a condition text, a reach time string and a reached flag.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyMedal implements Serializable {

	private String medalimageurl;
	private String reachcondition;
	/**
	 * The reach time is plain text; nothing here parses it or checks it against isreach.
	 */
	private String reachtime;
	private boolean isreach;

	public String getMedalimageurl() {
		return medalimageurl;
	}

	public void setMedalimageurl(String medalimageurl) {
		this.medalimageurl = medalimageurl;
	}

	public String getReachcondition() {
		return reachcondition;
	}

	public void setReachcondition(String reachcondition) {
		this.reachcondition = reachcondition;
	}

	public String getReachtime() {
		return reachtime;
	}

	public void setReachtime(String reachtime) {
		this.reachtime = reachtime;
	}

	/**
	 * Returns isreach under this exact method name, and setIsreach writes it. The flag reads false
	 * until set.
	 */
	public boolean isreachisreach() {
		return isreach;
	}

	public void setIsreach(boolean isreach) {
		this.isreach = isreach;
	}
}
