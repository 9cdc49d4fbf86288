/*
 * Checks the FEV1/FVC field when it loses focus. A value from 0 to 100 is stored in the activity's
 * fvc field. Any other value only shows a toast and leaves fvc as it was. Empty text is skipped
 * entirely.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.Toast;

import com.velreNex.util.AppUtils.StringUtil;

class SelectRecordFvcFocusListener implements View.OnFocusChangeListener {
	final SelectRecordFevActivity selectRecordFevActivity;
	SelectRecordFvcFocusListener(SelectRecordFevActivity selectRecordFevActivity){
		this.selectRecordFevActivity=selectRecordFevActivity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String fvcEdit = selectRecordFevActivity.fvcEdit.getText().toString();

			if (fvcEdit != null && !fvcEdit.isEmpty()) {

				int value = StringUtil.toInt(fvcEdit, -1);
				if(value > 100 || value <0){
					Toast.makeText(selectRecordFevActivity.context, "FEV1/FVC 请输入小于100的数字",
							Toast.LENGTH_SHORT).show();
				}else {
					
					selectRecordFevActivity.fvc = value;

				}
			}

		}
	}

}
