package com.velreNex.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velreNex.adapter.AdviceDrugRecordAdapter;

/**
 * 选中的时间（HH:mm）写到行的时间文字上
 */
class DrugRecordTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder;

	DrugRecordTimeSetListener(AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		holder.dosageText.setText(String.format("%02d:%02d", hour, minute));
	}
}
