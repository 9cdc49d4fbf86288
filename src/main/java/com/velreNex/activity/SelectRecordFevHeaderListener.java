/*
 * Handles the header's back button on SelectRecordFevActivity. It hides the soft keyboard, then
 * works out whether either field has changed. Both fields are parsed and compared with the fev1
 * and fvc double extras of the activity's intent field, where a missing extra counts as 0. If both
 * match, modified is cleared and the activity finishes. Any difference sets modified and calls
 * showExitConfirm.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.HeaderView;

class SelectRecordFevHeaderListener extends HeaderView.HeaderClickListener {
	final SelectRecordFevActivity selectRecordFevActivity;
	SelectRecordFevHeaderListener(SelectRecordFevActivity selectRecordFevActivity){
		this.selectRecordFevActivity=selectRecordFevActivity;
	}
	@Override
	public void onLeftClick(View v) {
			
			View decorView = selectRecordFevActivity.getWindow().peekDecorView();  
			 if (null != decorView) {  
				 InputMethodManager imm = (InputMethodManager) selectRecordFevActivity.getSystemService(selectRecordFevActivity.INPUT_METHOD_SERVICE);  
				 imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);  
			}
			 
			 String fvcEdit = selectRecordFevActivity.fvcEdit.getText().toString();
			 String fev1Edit = selectRecordFevActivity.fev1Edit.getText().toString();
			 int fvc = 0;
			 double fev1 = 0;
			 // Text that fails isDecimal leaves the value at 0, which matches the 0 default of a
			 // missing extra. The int fvc is widened to double for the comparison.
			 if (fvcEdit != null && selectRecordFevActivity.isDecimal(fvcEdit)) {
					fvc = StringUtil.toInt(fvcEdit, -1);
					
				}
			 if (fev1Edit != null && selectRecordFevActivity.isDecimal(fev1Edit)) {
					fev1 = Double.parseDouble(fev1Edit);
					
				} 
			 
			 if(selectRecordFevActivity.intent.getDoubleExtra("fev1", 0)==fev1&&selectRecordFevActivity.intent.getDoubleExtra("fvc", 0)==fvc){
					selectRecordFevActivity.modified=false;
				}else{
					selectRecordFevActivity.modified=true;
				}
				
				if(selectRecordFevActivity.modified){
					selectRecordFevActivity.showExitConfirm();
				}else{
					selectRecordFevActivity.finish();
				}
			
			
	}
}
