/*
 * Serializable entity for one medicine reminder setting, stored as a USE_MEDICINE_SET row by
 * UseMedicineSetDao. That DAO maps each of the ten fields by a fixed column index. The fields are
 * a nullable Long key, the medicine name, an int frequency, start and end reminder time strings,
 * and five use-time strings named firstUse through firveUse.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class UseMedicineSet implements Serializable {

	/**
	 * Null for a new entity; the DAO's insert writes the SQLite row id back here.
	 */
	private Long id;
	private String medicineName;
	/**
	 * A primitive int stored in a NOT NULL column, so it defaults to 0 when never set.
	 */
	private int frequency;
	private String startRemindTime;
	private String endRemindTime;
	private String firstUse;
	private String twoUse;
	private String thirdUse;
	private String fourUse;
	private String firveUse;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public String getStartRemindTime() {
		return startRemindTime;
	}

	public void setStartRemindTime(String startRemindTime) {
		this.startRemindTime = startRemindTime;
	}

	public String getEndRemindTime() {
		return endRemindTime;
	}

	public void setEndRemindTime(String endRemindTime) {
		this.endRemindTime = endRemindTime;
	}

	public String getFirstUse() {
		return firstUse;
	}

	public void setFirstUse(String firstUse) {
		this.firstUse = firstUse;
	}

	public String getTwoUse() {
		return twoUse;
	}

	public void setTwoUse(String twoUse) {
		this.twoUse = twoUse;
	}

	public String getThirdUse() {
		return thirdUse;
	}

	public void setThirdUse(String thirdUse) {
		this.thirdUse = thirdUse;
	}

	public String getFourUse() {
		return fourUse;
	}

	public void setFourUse(String fourUse) {
		this.fourUse = fourUse;
	}

	public String getFirveUse() {
		return firveUse;
	}

	public void setFirveUse(String firveUse) {
		this.firveUse = firveUse;
	}
}
