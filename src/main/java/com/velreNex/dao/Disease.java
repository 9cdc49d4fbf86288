/*
 * Serializable bean of a disease code and text, plus a checked flag that is false until set.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class Disease implements Serializable {

	private String diseasecode;
	private String diseasestring;
	private boolean checked;

	public String getDiseasecode() {
		return diseasecode;
	}

	public void setDiseasecode(String diseasecode) {
		this.diseasecode = diseasecode;
	}

	public String getDiseasestring() {
		return diseasestring;
	}

	public void setDiseasestring(String diseasestring) {
		this.diseasestring = diseasestring;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
