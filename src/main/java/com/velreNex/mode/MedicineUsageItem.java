/*
 * One dose for the day: its name, time and taken count, linked to its UseMedicineSet and
 * UseMedicineState, both of which start null.
 */
package com.velreNex.mode;

import com.velreNex.dao.UseMedicineSet;
import com.velreNex.dao.UseMedicineState;

/**
 * 当天的一次服药
 */
public class MedicineUsageItem {

	public String medicineName;
	public String time;
	public int takenCount;
	public UseMedicineSet medicine;
	public UseMedicineState record;
}
