/*
 * Plain serializable bean for one step-count record: a nullable Long key, three date and time
 * strings, an hour number, a step count and a float kilometer value. SportMeasureDao in the
 * service package copies each field to and from a SPORT_MEASURE row by fixed column index.
 */
package com.velreNex.dao;

import java.io.Serializable;

/**
 * Entity mapped to table SPORT_MEASURE.
 */
public class SportMeasure implements Serializable {

	/**
	 * Null for a new record until the DAO's insert writes the SQLite row id back into it.
	 */
	private Long id;
	private String datetime;
	private String stepdate;
	private String steptime;
	private int stephour;
	private int steps;
	private float kilometer;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getStepdate() {
		return stepdate;
	}

	public void setStepdate(String stepdate) {
		this.stepdate = stepdate;
	}

	public String getSteptime() {
		return steptime;
	}

	public void setSteptime(String steptime) {
		this.steptime = steptime;
	}

	public int getStephour() {
		return stephour;
	}

	public void setStephour(int stephour) {
		this.stephour = stephour;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public float getKilometer() {
		return kilometer;
	}

	public void setKilometer(float kilometer) {
		this.kilometer = kilometer;
	}
}
