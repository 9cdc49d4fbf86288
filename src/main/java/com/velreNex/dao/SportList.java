/*
 * Holds one sport group: name, type, spo2 and tips text, plus a public list of Sport entries.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportList implements Serializable {

	private String sportname;
	private String sporttype;
	private String spo2;
	private String tips;
	/**
	 * Public and created empty at construction, so it is never null unless reassigned. With no
	 * accessors for it, callers read it and add Sport items to it directly.
	 */
	public List<Sport> sports = new ArrayList<Sport>();

	public String getSportname() {
		return sportname;
	}

	public void setSportname(String sportname) {
		this.sportname = sportname;
	}

	public String getSporttype() {
		return sporttype;
	}

	public void setSporttype(String sporttype) {
		this.sporttype = sporttype;
	}

	public String getSpo2() {
		return spo2;
	}

	public void setSpo2(String spo2) {
		this.spo2 = spo2;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
