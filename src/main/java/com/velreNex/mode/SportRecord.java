/*
 * Plain record of one exercise: sub code, type, name and length. All four are strings with no
 * parsing here, so callers must convert the length before arithmetic. It does not extend
 * RequestError.
 */
package com.velreNex.mode;

/**
 * 运动记录
 */
public class SportRecord {

	private String sportsubcode;
	private String sporttype;
	private String sportname;
	private String recordlength;

	public String getSportsubcode() {
		return sportsubcode;
	}

	public void setSportsubcode(String sportsubcode) {
		this.sportsubcode = sportsubcode;
	}

	public String getSporttype() {
		return sporttype;
	}

	public void setSporttype(String sporttype) {
		this.sporttype = sporttype;
	}

	public String getSportname() {
		return sportname;
	}

	public void setSportname(String sportname) {
		this.sportname = sportname;
	}

	public String getRecordlength() {
		return recordlength;
	}

	public void setRecordlength(String recordlength) {
		this.recordlength = recordlength;
	}
}
