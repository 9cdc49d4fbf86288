/*
 * Describes one recorded attack: a boxed id, year, time, state and inducement text, plus the list
 * of RecordMedicine entries tied to it.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class RecordAttack implements Serializable {

	private Long id;
	/**
	 * Kept separately from attacktime; nothing here keeps the two consistent.
	 */
	private String year;
	private String attacktime;
	private String state;
	private String inducement;
	/**
	 * Null until set; the getter returns the stored list itself.
	 */
	private List<RecordMedicine> recordMedicines;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getAttacktime() {
		return attacktime;
	}

	public void setAttacktime(String attacktime) {
		this.attacktime = attacktime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getInducement() {
		return inducement;
	}

	public void setInducement(String inducement) {
		this.inducement = inducement;
	}

	public List<RecordMedicine> getRecordMedicines() {
		return recordMedicines;
	}

	public void setRecordMedicines(List<RecordMedicine> recordMedicines) {
		this.recordMedicines = recordMedicines;
	}
}
