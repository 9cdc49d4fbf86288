package com.velreNex.view;

import android.app.TimePickerDialog;
import android.content.Context;

import com.velreNex.adapter.AdviceDrugRecordAdapter;

import java.util.Calendar;

/**
 * 用药时间选择，选中的时间（HH:mm）写到行的时间文字上
 */
public class DrugRecordDialog extends TimePickerDialog {

	public DrugRecordDialog(Context context, final AdviceDrugRecordAdapter.AdviceDrugRecordViewHolder holder) {
		super(context, new DrugRecordTimeSetListener(holder),
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true);
	}
}
