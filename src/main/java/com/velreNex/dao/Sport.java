/*
 * One key, value and unit triple, all strings. Because value is text, any arithmetic needs parsing
 * by the caller.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Sport implements Serializable {

	private String key;
	private String value;
	private String unit;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
