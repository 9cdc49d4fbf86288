/*
 * Dialog callback that finishes SelectRecordFevActivity on confirm without setting a result.
 * Cancel is left to EmptyCallback.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class SelectRecordFevResultCallback extends DialogUtils.EmptyCallback<Void> {
	final SelectRecordFevActivity selectRecordFevActivity;
	SelectRecordFevResultCallback(SelectRecordFevActivity selectRecordFevActivity){
		this.selectRecordFevActivity=selectRecordFevActivity;
	}	

	@Override
	public void onConfirm(Void result){
		selectRecordFevActivity.finish();
	}
}
