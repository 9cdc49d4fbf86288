/*
 * Entity for the CONSULTAION_SET table, read and written by ConsultaionSetDao, with a nullable
 * boxed id and a primitive reminder start value.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class ConsultaionSet implements Serializable {

	/**
	 * Null until ConsultaionSetDao inserts the row and writes the generated key back.
	 */
	private Long id;
	private String visitDateTime;
	private String interval;
	private String remindTime;
	/**
	 * Primitive int because its column is declared NOT NULL; an unset value is stored as zero.
	 */
	private int startRemindTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVisitDateTime() {
		return visitDateTime;
	}

	public void setVisitDateTime(String visitDateTime) {
		this.visitDateTime = visitDateTime;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public int getStartRemindTime() {
		return startRemindTime;
	}

	public void setStartRemindTime(int startRemindTime) {
		this.startRemindTime = startRemindTime;
	}
}
