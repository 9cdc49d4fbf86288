/*
 * Holds one selectable item: a name, an int type, an int severe level and a checked flag.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class SportAfterAssesment implements Serializable {

	private String name;
	private int type;
	/**
	 * Stored as given with no range check; it reads 0 until set.
	 */
	private int severe;
	private boolean ischecked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSevere() {
		return severe;
	}

	public void setSevere(int severe) {
		this.severe = severe;
	}

	/**
	 * Getter for ischecked under this lowercase name; setIschecked writes the flag, which reads
	 * false until set.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
