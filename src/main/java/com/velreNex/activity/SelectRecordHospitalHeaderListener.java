/*
 * Handles the header's back button on SelectRecordHospitalActivity. The soft keyboard is hidden
 * first, then the activity's modified flag decides how to leave. If the flag is set,
 * showExitConfirm asks before leaving so typed text is not dropped silently. If it is clear, the
 * activity finishes at once without a confirmation step.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.widget.HeaderView;

class SelectRecordHospitalHeaderListener extends HeaderView.HeaderClickListener {
	final SelectRecordHospitalActivity selectRecordHospitalActivity;
	SelectRecordHospitalHeaderListener(SelectRecordHospitalActivity selectRecordHospitalActivity){
		this.selectRecordHospitalActivity=selectRecordHospitalActivity;
	}
	@Override
	public void onLeftClick(View v) {
			View decorView = selectRecordHospitalActivity.getWindow().peekDecorView();  
	        if (null != decorView) {  
	            InputMethodManager imm = (InputMethodManager) selectRecordHospitalActivity.getSystemService(selectRecordHospitalActivity.INPUT_METHOD_SERVICE);  
	            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);  
	        }
			if(selectRecordHospitalActivity.modified){
				selectRecordHospitalActivity.showExitConfirm();
			}else{
				selectRecordHospitalActivity.finish();
			}
	}
}
