/*
 * Adapter callback for a logged medication intake: it stores the advice on the fragment with its
 * actual time and dosage, then sends the same values in a SaveDrugRecordRequest.
 */
package com.velreNex.activity.fragment;

import com.velreNex.adapter.AdviceDrugRecordAdapter;
import com.velreNex.mode.AdviceDrug;
import com.velreNex.request.SaveDrugRecordRequest;

import java.util.HashMap;

class RecordCOPDDrugRecordListener extends AdviceDrugRecordAdapter.DrugRecordCallback {
	final RecordCOPDDiseaseFragment fragment;

	RecordCOPDDrugRecordListener(RecordCOPDDiseaseFragment fragment, AdviceDrugRecordAdapter adapter) {
		// DrugRecordCallback is an inner class of AdviceDrugRecordAdapter, so the qualified super
		// call supplies the adapter as its enclosing instance.
		adapter.super();
		this.fragment = fragment;
	}

	/**
	 * 记录用药
	 */
	@Override
	public void onDrugRecorded(AdviceDrug advice, int position, String time, int dosage) {
		// The advice object itself is changed, so any other holder of the same object sees the new
		// time and dosage.
		this.fragment.adviceDrug = advice;
		this.fragment.adviceDrug.setActualtime(time);
		this.fragment.adviceDrug.setActualdosage(String.valueOf(dosage));
		HashMap<String, Object> params = new HashMap<>();
		params.put("medicinename", advice.getMedicinename());
		params.put("actualtime", time);
		// The request gets dosage as an Integer while the advice keeps it as a String, for example
		// 2 and "2".
		params.put("actualdosage", dosage);
		params.put("drugadviceid", advice.getDrugadviceid());
		params.put("medicinecode", advice.getMedicinecode());
		new SaveDrugRecordRequest(this.fragment.context3, params).execute();
	}
}
