/*
 * Confirming the bind-success dialog posts message 19 at once, which closes the dialog and the
 * screen without waiting for the three-second delay. Cancelling does nothing.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class BindSuccessCallback implements DialogUtils.Callback<Void>{
	final AceBandHandler owner;
	
	BindSuccessCallback(AceBandHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(Void value) {
		
	}

	@Override
	public void onConfirm(Void value) {
		owner.activity.handler.sendEmptyMessage(19);
	}
}
