/*
 * Checks the FEV1 and FEV1/FVC fields of SelectRecordFevActivity. If both pass, it hands them back
 * in a result Intent with result code 1, then hides the keyboard and finishes. FEV1 follows the
 * same rules as the focus listener, but here a failure shows the toast and returns, which keeps
 * the screen open. A blank field is sent as -1, and the intent always carries isCompile set to 1.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velreNex.util.AppUtils.StringUtil;

class SelectRecordFevConfirmListener implements View.OnClickListener {
	final SelectRecordFevActivity selectRecordFevActivity;
	SelectRecordFevConfirmListener(SelectRecordFevActivity selectRecordFevActivity){
		this.selectRecordFevActivity=selectRecordFevActivity;
	}
	@Override
	public void onClick(View v) {

		String fvcEdit = selectRecordFevActivity.fvcEdit.getText().toString();
		String fev1Edit = selectRecordFevActivity.fev1Edit.getText().toString();
		int fvc = -1;
		double fev1 = -1;
		Intent i = new Intent();
		i.putExtra("isCompile", 1);
		// FEV1 is only put on the intent after every check passes; each failure returns before
		// setResult, so nothing is sent back.
		if (fev1Edit != null && !fev1Edit.isEmpty()) {
			
			if (!selectRecordFevActivity.isDecimal(fev1Edit)) {
				Toast.makeText(selectRecordFevActivity.context, "请输入正确的fev1",
						Toast.LENGTH_SHORT).show();
				return;
			}else{
				if(fev1Edit.contains(".")){
					fev1 = Double.parseDouble(fev1Edit);
					if (!SelectRecordFevActivity.isValidDecimal(fev1Edit)) {
						Toast.makeText(selectRecordFevActivity.context, "FEV1 最多两位小数",
								Toast.LENGTH_SHORT).show();
						return;
					} else if(fev1 > 10 || fev1 <1){
						Toast.makeText(selectRecordFevActivity.context, "FEV1 请输入0-10之间的数字",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}else{
					if(fev1Edit.length()>1 || Integer.parseInt(fev1Edit)<1){
						Toast.makeText(selectRecordFevActivity.context, "FEV1 请输入0-10之间的数字",
								Toast.LENGTH_SHORT).show();
						return;
					}else{
						// An integer entry such as "7" passes only as a single digit and is stored
						// as 7.0.
						fev1 = Integer.parseInt(fev1Edit);
					}
				}
			
				i.putExtra("fev1", fev1);
			}	
		
		}else{
			i.putExtra("fev1", -1);
		}

		if (fvcEdit != null && !fvcEdit.isEmpty()) {

			int value = StringUtil.toInt(fvcEdit, -1);
			// Any value outside 0 to 100 shows the toast and returns. For example, "85" is
			// accepted.
			if(value > 100 || value <0){
				Toast.makeText(selectRecordFevActivity.context, "FEV1/FVC 请输入小于100的数字",
						Toast.LENGTH_SHORT).show();
				return;
			}else {
				
				fvc = value;
				// The cast makes fvc a double extra, so 85 is sent as 85.0.
				i.putExtra("fvc", (double) fvc);

			}
		}else{
			i.putExtra("fvc", -1);
		}

		// The result must be set before finish so the caller receives it.
		selectRecordFevActivity.setResult(1, i);
		View decorView = selectRecordFevActivity.getWindow().peekDecorView();
		if (null != decorView) {
			InputMethodManager imm = (InputMethodManager) selectRecordFevActivity.getSystemService(selectRecordFevActivity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}
		selectRecordFevActivity.finish();

	}

}
