/*
 * Checks the number typed into SelectCOPDActivity's edit field and returns it to the calling
 * screen in a result Intent with result code 0. The activity's type field decides what the number
 * is: type 7 stores it as bloodOxygen and allows 0 to 100, and any other type stores it as
 * heartRate and allows 0 to 200. An out-of-range value shows a toast and keeps the screen open.
 * Otherwise the result is set, the soft keyboard is hidden and the activity finishes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SelectCOPDConfirmListener implements View.OnClickListener {
	final SelectCOPDActivity selectCOPDActivity;
	SelectCOPDConfirmListener(SelectCOPDActivity selectCOPDActivity){
		this.selectCOPDActivity=selectCOPDActivity;
	}
	@Override
	public void onClick(View v) {
		String str = selectCOPDActivity.editText.getText().toString();
		Intent i = new Intent();
		if(selectCOPDActivity.type == 7){
			// Blank input skips parsing, so the activity's previous bloodOxygen is what gets
			// returned.
			if(str != null && !str.isEmpty()){
				selectCOPDActivity.bloodOxygen = Integer.parseInt(str);
				
				// The parsed value is written to the field before this check, so a rejected entry
				// such as 150 stays on the activity after the toast.
				if(selectCOPDActivity.bloodOxygen > 100 || selectCOPDActivity.bloodOxygen <0){
					Toast.makeText(selectCOPDActivity, "请输入不大于100的数字", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			i.putExtra("bloodoxygen", selectCOPDActivity.bloodOxygen);
		}else{
			if(str != null && !str.isEmpty()){
				selectCOPDActivity.heartRate = Integer.parseInt(str);
				
				if(selectCOPDActivity.heartRate > 200 || selectCOPDActivity.heartRate <0){
					Toast.makeText(selectCOPDActivity, "请输入不大于200的数字", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			i.putExtra("heartrate", selectCOPDActivity.heartRate);
		}
	
		selectCOPDActivity.setResult(0, i);
		View decorView = selectCOPDActivity.getWindow().peekDecorView();  
        if (null != decorView) {  
            InputMethodManager imm = (InputMethodManager) selectCOPDActivity.getSystemService(selectCOPDActivity.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);  
        }
		selectCOPDActivity.finish();		
	}

}
