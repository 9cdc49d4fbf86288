/*
 * Serializable bean of an int type code, the content text and a date kept as a string; the type
 * code is not interpreted here.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Doctoradvice implements Serializable {

	private int type;
	private String content;
	private String date;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
