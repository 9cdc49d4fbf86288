/*
 * A dialog callback whose confirm routes to onFailedDone and whose cancel routes to onSuccessDone;
 * both are empty. The Void casts pass only for null, and any other argument throws
 * ClassCastException.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class MainVelreNexDialogCallback implements DialogUtils.Callback {

	final MainVelreNexFragment fragment;
	
	MainVelreNexDialogCallback(MainVelreNexFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onConfirm(Object o) {
		onFailedDone((Void) o);
	}

	@Override
	public void onCancel(Object o) {
		onSuccessDone((Void) o);
	}

	public void onSuccessDone(Void v) {
	}

	public void onFailedDone(Void v) {
		
	}

}
