/*
 * Serializable bean bundling one health summary: a heart-rate string, an int step count, int
 * distance and heat values, a symptom record string, an int usemedicine value and an int
 * attacktime value. The int fields read 0 until set and the two strings read null. Nothing here
 * links the fields or checks their ranges.
 */
package com.velreNex.dao.service;

import java.io.Serializable;

public class HealthRecord implements Serializable {

	private String heartrate;
	private int sportsteps;
	private int sportdistance;
	private int sportheat;
	private String symptomrecord;
	private int usemedicine;
	private int attacktime;

	public String getHeartrate() {
		return heartrate;
	}

	public void setHeartrate(String heartrate) {
		this.heartrate = heartrate;
	}

	public int getSportsteps() {
		return sportsteps;
	}

	public void setSportsteps(int sportsteps) {
		this.sportsteps = sportsteps;
	}

	public int getSportdistance() {
		return sportdistance;
	}

	public void setSportdistance(int sportdistance) {
		this.sportdistance = sportdistance;
	}

	public int getSportheat() {
		return sportheat;
	}

	public void setSportheat(int sportheat) {
		this.sportheat = sportheat;
	}

	public String getSymptomrecord() {
		return symptomrecord;
	}

	public void setSymptomrecord(String symptomrecord) {
		this.symptomrecord = symptomrecord;
	}

	public int getUsemedicine() {
		return usemedicine;
	}

	public void setUsemedicine(int usemedicine) {
		this.usemedicine = usemedicine;
	}

	public int getAttacktime() {
		return attacktime;
	}

	public void setAttacktime(int attacktime) {
		this.attacktime = attacktime;
	}
}
