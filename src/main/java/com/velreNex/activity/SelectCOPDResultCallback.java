/*
 * Dialog callback for SelectCOPDActivity whose confirm finishes the activity. Cancel is not
 * overridden and keeps EmptyCallback's handling.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class SelectCOPDResultCallback extends DialogUtils.EmptyCallback<Void> {
	final SelectCOPDActivity selectCOPDActivity;
	SelectCOPDResultCallback(SelectCOPDActivity selectCOPDActivity){
		this.selectCOPDActivity=selectCOPDActivity;
	}	

	@Override
	public void onConfirm(Void result){
		selectCOPDActivity.finish();
	}
}
