/*
 * Handles the header's back button on SelectCOPDActivity. It hides the soft keyboard first, then
 * checks the activity's modified flag. If the flag is set, it asks through showExitConfirm before
 * leaving. If not, it finishes at once.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.widget.HeaderView;

class SelectCOPDHeaderListener extends HeaderView.HeaderClickListener {
	final SelectCOPDActivity selectCOPDActivity;
	SelectCOPDHeaderListener(SelectCOPDActivity selectCOPDActivity){
		this.selectCOPDActivity=selectCOPDActivity;
	}
	@Override
	public void onLeftClick(View v) {
		View decorView = selectCOPDActivity.getWindow().peekDecorView();  
        if (null != decorView) {  
            InputMethodManager imm = (InputMethodManager) selectCOPDActivity.getSystemService(selectCOPDActivity.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);  
        }
		if(selectCOPDActivity.modified){
			selectCOPDActivity.showExitConfirm();
		}else{
			selectCOPDActivity.finish();
		}
	}
}
