/*
 * Result for one day's health report: attack records, morning and night values, symptom texts,
 * detections and medicine-usage items. Each list starts empty, so it is non-null unless replaced.
 */
package com.velreNex.mode;

import com.velreNex.dao.RecordAttack;
import com.velreNex.dao.RecordDetection;
import java.util.ArrayList;
import java.util.List;

/**
 * 某天的健康报告
 */
public class RecordHistoryModel extends RequestError {

	public List<RecordAttack> attacks = new ArrayList<RecordAttack>();
	public int morning;
	public int night;
	public List<String> symptoms = new ArrayList<String>();
	public List<RecordDetection> detections = new ArrayList<RecordDetection>();
	public List<MedicineUsageItem> useMedicines = new ArrayList<MedicineUsageItem>();
}
