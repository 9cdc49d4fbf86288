/*
 * Adds a dosage unit to the fields of PrescribedMedication.
 */
package com.velreNex.mode;

/**
 * 药品剂量单位及用药时间
 */
public class Medication extends PrescribedMedication {

	private String dosageUnit;

	public String getDosageUnit() {
		return dosageUnit;
	}

	public void setDosageUnit(String dosageUnit) {
		this.dosageUnit = dosageUnit;
	}

	/**
	 * Has no field of its own: the time is stored in the inherited notiTime and read back with
	 * getNotiTime.
	 */
	public void setMedicineTime(String medicineTime) {
		setNotiTime(medicineTime);
	}
}
