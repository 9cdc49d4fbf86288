/*
 * Plain bean for one medicine in a doctor's order: string id, code, name, dosage and time, plus a
 * haveused flag. Unlike most beans here it is not Serializable. The dosage and time are kept as
 * text, so no unit or format is checked.
 */
package com.velreNex.mode;

/**
 * 医嘱药品
 */
public class AdviceDrug {

	private String drugadviceid;
	private String medicinecode;
	private String medicinename;
	private String actualdosage;
	private String actualtime;
	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean haveused;

	public String getDrugadviceid() {
		return drugadviceid;
	}

	public void setDrugadviceid(String drugadviceid) {
		this.drugadviceid = drugadviceid;
	}

	public String getMedicinecode() {
		return medicinecode;
	}

	public void setMedicinecode(String medicinecode) {
		this.medicinecode = medicinecode;
	}

	public String getMedicinename() {
		return medicinename;
	}

	public void setMedicinename(String medicinename) {
		this.medicinename = medicinename;
	}

	public String getActualdosage() {
		return actualdosage;
	}

	public void setActualdosage(String actualdosage) {
		this.actualdosage = actualdosage;
	}

	public String getActualtime() {
		return actualtime;
	}

	public void setActualtime(String actualtime) {
		this.actualtime = actualtime;
	}

	public boolean isHaveused() {
		return haveused;
	}

	public void setHaveused(boolean haveused) {
		this.haveused = haveused;
	}
}
