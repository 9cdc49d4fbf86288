/*
 * Serializable bean of four string fields with plain getters and setters; even the day and time
 * counts are kept as text, so callers parse any numbers themselves.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Achievement implements Serializable {

	private String complate;
	private String cupiamge;
	private String days;
	private String times;

	public String getComplate() {
		return complate;
	}

	public void setComplate(String complate) {
		this.complate = complate;
	}

	public String getCupiamge() {
		return cupiamge;
	}

	public void setCupiamge(String cupiamge) {
		this.cupiamge = cupiamge;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
