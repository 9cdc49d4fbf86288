/*
 * Dialog callback for SelectRecordHospitalActivity. Confirm finishes the activity without setting
 * a result, and cancel falls back to EmptyCallback's handling.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class SelectRecordHospitalResultCallback extends DialogUtils.EmptyCallback<Void> {
	final SelectRecordHospitalActivity selectRecordHospitalActivity;
	SelectRecordHospitalResultCallback(SelectRecordHospitalActivity selectRecordHospitalActivity){
		this.selectRecordHospitalActivity=selectRecordHospitalActivity;
	}	

	@Override
	public void onConfirm(Void result){
		selectRecordHospitalActivity.finish();
	}
}
