/*
 * Returns the text typed on SelectRecordHospitalActivity to the caller, without validation, under
 * the "hostpitalname" extra with result code 1; an empty field is sent as an empty string. The
 * result is set before finish so the caller receives it. The soft keyboard is hidden first so it
 * does not stay up over the previous screen.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SelectRecordHospitalConfirmListener implements View.OnClickListener {
	final SelectRecordHospitalActivity selectRecordHospitalActivity;
	SelectRecordHospitalConfirmListener(SelectRecordHospitalActivity selectRecordHospitalActivity){
		this.selectRecordHospitalActivity=selectRecordHospitalActivity;
	}
	@Override
	public void onClick(View v) {
		String str = selectRecordHospitalActivity.editText.getText().toString();
		Intent i = new Intent();
		i.putExtra("hostpitalname", str);
		selectRecordHospitalActivity.setResult(1, i);
		View decorView = selectRecordHospitalActivity.getWindow().peekDecorView();  
        if (null != decorView) {  
            InputMethodManager imm = (InputMethodManager) selectRecordHospitalActivity.getSystemService(selectRecordHospitalActivity.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);  
        }
		selectRecordHospitalActivity.finish();		
	}

}
