package com.velreNex.mode;

/**
 * 药品剂量单位及用药时间
 */
public class Medication {

	private String dosageUnit;
	private String medicineTime;

	public String getDosageUnit() {
		return dosageUnit;
	}

	public void setDosageUnit(String dosageUnit) {
		this.dosageUnit = dosageUnit;
	}

	public void setMedicineTime(String medicineTime) {
		this.medicineTime = medicineTime;
	}
}
