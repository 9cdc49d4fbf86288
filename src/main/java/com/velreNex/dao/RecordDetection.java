/*
 * Holds one check result: an int check type, an int score, and a title and description text.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class RecordDetection implements Serializable {

	private int checktype;
	/**
	 * Stored as given with no range enforced; it reads 0 until set.
	 */
	private int score;
	private String resulttitle;
	private String resultdesc;

	public int getChecktype() {
		return checktype;
	}

	public void setChecktype(int checktype) {
		this.checktype = checktype;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getResulttitle() {
		return resulttitle;
	}

	public void setResulttitle(String resulttitle) {
		this.resulttitle = resulttitle;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public void setResultdesc(String resultdesc) {
		this.resultdesc = resultdesc;
	}
}
