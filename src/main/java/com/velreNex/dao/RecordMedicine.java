/*
 * Describes one medicine entry within a record: a boxed id, a code, a name and an int time.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class RecordMedicine implements Serializable {

	private Long id;
	private String medicinecode;
	private String medicinename;
	/**
	 * An int with no unit stated here; it is stored unchanged and reads 0 until set.
	 */
	private int time;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMedicinecode() {
		return medicinecode;
	}

	public void setMedicinecode(String medicinecode) {
		this.medicinecode = medicinecode;
	}

	public String getMedicinename() {
		return medicinename;
	}

	public void setMedicinename(String medicinename) {
		this.medicinename = medicinename;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
