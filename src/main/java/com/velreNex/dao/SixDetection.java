/*
 * Holds one detection result as three strings: datetime, meters and steps. Nothing here parses
 * them into numbers.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class SixDetection implements Serializable {

	private String datetime;
	private String meters;
	private String steps;

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getMeters() {
		return meters;
	}

	public void setMeters(String meters) {
		this.meters = meters;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}
}
