/*
 * Describes one task plan: a long id, name, description, an int iscoustom marker, a start date
 * kept as text and a day count.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class MyProject implements Serializable {

	private long taskid;
	private String taskname;
	private String taskdes;
	private int iscoustom;
	/**
	 * The start date is a String; no parsing and no date arithmetic with sumdays happens here.
	 */
	private String startdate;
	/**
	 * Not checked, so zero or negative values are stored as given.
	 */
	private int sumdays;

	public long getTaskid() {
		return taskid;
	}

	public void setTaskid(long taskid) {
		this.taskid = taskid;
	}

	public String getTaskname() {
		return taskname;
	}

	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	public String getTaskdes() {
		return taskdes;
	}

	public void setTaskdes(String taskdes) {
		this.taskdes = taskdes;
	}

	public int getIscoustom() {
		return iscoustom;
	}

	public void setIscoustom(int iscoustom) {
		this.iscoustom = iscoustom;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public int getSumdays() {
		return sumdays;
	}

	public void setSumdays(int sumdays) {
		this.sumdays = sumdays;
	}
}
