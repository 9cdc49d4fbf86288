/*
 * Holds a changed weight as text and a flag for whether it was modified, each with a setter and
 * getter.
 */
package com.velreNex.mode;

/**
 * 体重修改通知
 */
public class WeightEvent {

	private String weight;
	private boolean changed;

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public boolean isModified() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
