/*
 * Serializable bean for a vaccine reminder: an int type, an int acceptreminder value, a vaccinate
 * string and a remindhour string. Both ints default to 0 when unset, and both strings default to
 * null.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Vaccine implements Serializable {

	private int vaccinetype;
	private int acceptreminder;
	private String vaccinate;
	private String remindhour;

	public int getVaccinetype() {
		return vaccinetype;
	}

	public void setVaccinetype(int vaccinetype) {
		this.vaccinetype = vaccinetype;
	}

	public int getAcceptreminder() {
		return acceptreminder;
	}

	public void setAcceptreminder(int acceptreminder) {
		this.acceptreminder = acceptreminder;
	}

	public String getVaccinate() {
		return vaccinate;
	}

	public void setVaccinate(String vaccinate) {
		this.vaccinate = vaccinate;
	}

	public String getRemindhour() {
		return remindhour;
	}

	public void setRemindhour(String remindhour) {
		this.remindhour = remindhour;
	}
}
