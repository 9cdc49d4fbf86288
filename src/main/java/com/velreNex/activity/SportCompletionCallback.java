/*
 * Dialog callback for SportActivity. Confirming calls startDownload, and cancelling is an empty
 * override.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class SportCompletionCallback implements DialogUtils.Callback<Void> {
	final SportActivity sportActivity;
	SportCompletionCallback(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void onConfirm(Void param){
		sportActivity.startDownload();
	}
	@Override
	public void onCancel(Void param){
	}

}
