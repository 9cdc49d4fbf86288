/*
 * Checks the FEV1 field of SelectRecordFevActivity when it loses focus. It only shows a toast for
 * bad text; it never blocks the user or stores the value. Text must pass isDecimal. Text with a
 * dot must also pass isValidDecimal and lie between 1 and 10. Text without a dot must be a single
 * digit from 1 to 9.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.Toast;

class SelectRecordFev1FocusListener implements View.OnFocusChangeListener {
	final SelectRecordFevActivity selectRecordFevActivity;
	SelectRecordFev1FocusListener(SelectRecordFevActivity selectRecordFevActivity){
		this.selectRecordFevActivity=selectRecordFevActivity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			 String fvcEdit = selectRecordFevActivity.fvcEdit.getText().toString();
			 String fev1Edit = selectRecordFevActivity.fev1Edit.getText().toString();
			 double fev1 = 0;

			 if (fev1Edit != null && !fev1Edit.isEmpty()) {
					
					if (!selectRecordFevActivity.isDecimal(fev1Edit)) {
						Toast.makeText(selectRecordFevActivity.context, "请输入正确的fev1",
								Toast.LENGTH_SHORT).show();
					}else{
						if(fev1Edit.contains(".")){
							fev1 = Double.parseDouble(fev1Edit);
							// The range check runs only after isValidDecimal passes, so "12.345"
							// gets the decimal-places toast, not the range one.
							if (!SelectRecordFevActivity.isValidDecimal(fev1Edit)) {
								Toast.makeText(selectRecordFevActivity.context, "FEV1 最多两位小数",
										Toast.LENGTH_SHORT).show();
							} else if(fev1 > 10 || fev1 <1){
								Toast.makeText(selectRecordFevActivity.context, "FEV1 请输入0-10之间的数字",
										Toast.LENGTH_SHORT).show();
							}
						}else{
							// The length test rejects any multi-character integer such as "10",
							// and parseInt rejects "0".
							if(fev1Edit.length()>1 || Integer.parseInt(fev1Edit)<1){
								Toast.makeText(selectRecordFevActivity.context, "FEV1 请输入0-10之间的数字",
										Toast.LENGTH_SHORT).show();
							}else{
								fev1 = Integer.parseInt(fev1Edit);
							}
						}
					}
				}

	
		}
	}

}
