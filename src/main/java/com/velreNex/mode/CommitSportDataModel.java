/*
 * Result of submitting sport data, echoing back one sportsubcode string through its getter and
 * setter.
 */
package com.velreNex.mode;

/**
 * 提交运动数据结果
 */
public class CommitSportDataModel extends RequestError {

	private String sportsubcode;

	public String getSportsubcode() {
		return sportsubcode;
	}

	public void setSportsubcode(String sportsubcode) {
		this.sportsubcode = sportsubcode;
	}
}
