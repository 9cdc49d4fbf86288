/*
 * Plain bean for one prescribed medicine: codes and names, unit, dosage, value, reminder time and
 * four flags, each behind a getter and setter with no checks. It is the element type of the lists
 * in PrescribedMedicationModel and PrescribedMedicationUnitModel, and the detail in
 * PrescribedMedicationDetaiModel. Medication extends it.
 */
package com.velreNex.mode;

/**
 * 处方药品
 */
public class PrescribedMedication {

	/**
	 * code and medicineCode are separate strings; neither is derived from the other.
	 */
	private String code;
	private String medicineCode;
	private String medicineName;
	private String drugUnitCode;
	private String drugUnitName;
	private String dosage;
	private String value;
	/**
	 * Medication.setMedicineTime also writes this field, so both setters store into this one
	 * field.
	 */
	private String notiTime;
	/**
	 * The four flags start false and are independent of each other. Nothing here ties remind to
	 * notiTime being set.
	 */
	private boolean remind;
	private boolean asNeed;
	private boolean effective;
	private boolean monitorable;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMedicineCode() {
		return medicineCode;
	}

	public void setMedicineCode(String medicineCode) {
		this.medicineCode = medicineCode;
	}

	public String getMedicineName() {
		return medicineName;
	}

	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}

	public String getDrugUnitCode() {
		return drugUnitCode;
	}

	public void setDrugUnitCode(String drugUnitCode) {
		this.drugUnitCode = drugUnitCode;
	}

	public String getDrugUnitName() {
		return drugUnitName;
	}

	public void setDrugUnitName(String drugUnitName) {
		this.drugUnitName = drugUnitName;
	}

	public String getDosage() {
		return dosage;
	}

	public void setDosage(String dosage) {
		this.dosage = dosage;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNotiTime() {
		return notiTime;
	}

	public void setNotiTime(String notiTime) {
		this.notiTime = notiTime;
	}

	public boolean isRemind() {
		return remind;
	}

	public void setRemind(boolean remind) {
		this.remind = remind;
	}

	public boolean isAsNeed() {
		return asNeed;
	}

	public void setAsNeed(boolean asNeed) {
		this.asNeed = asNeed;
	}

	public boolean isEffective() {
		return effective;
	}

	public void setEffective(boolean effective) {
		this.effective = effective;
	}

	public boolean isMonitorable() {
		return monitorable;
	}

	public void setMonitorable(boolean monitorable) {
		this.monitorable = monitorable;
	}
}
