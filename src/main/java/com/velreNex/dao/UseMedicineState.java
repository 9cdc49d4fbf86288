/*
 * Serializable entity for one medicine-use state record, stored in USE_MEDICINE_STATE by
 * UseMedicineStateDao. It holds a nullable Long key, a nullable Long useMedicineSetId, a date
 * string, a use-time string and an int state.
 */
package com.velreNex.dao;

import java.io.Serializable;

/**
 * Entity mapped to table USE_MEDICINE_STATE.
 */
public class UseMedicineState implements Serializable {

	private Long id;
	/**
	 * Holds a UseMedicineSet id as a plain number; the table declares no foreign key for it.
	 */
	private Long useMedicineSetId;
	private String currentDate;
	private String usetime;
	private int state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUseMedicineSetId() {
		return useMedicineSetId;
	}

	public void setUseMedicineSetId(Long useMedicineSetId) {
		this.useMedicineSetId = useMedicineSetId;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getUsetime() {
		return usetime;
	}

	public void setUsetime(String usetime) {
		this.usetime = usetime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
