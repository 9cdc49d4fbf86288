/*
 * Dialog callback for SportActivity. Confirm calls openBandConnection, while cancel calls
 * startSportVideo instead.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class SportTaskCallback extends DialogUtils.EmptyCallback<Void> {
	final SportActivity sportActivity;
	SportTaskCallback(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void onConfirm(Void param){
		sportActivity.openBandConnection();
	}
	
	@Override
	public void onCancel(Void param){
		sportActivity.startSportVideo();
	}

}
