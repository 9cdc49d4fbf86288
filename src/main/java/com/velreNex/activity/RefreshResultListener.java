package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Bind-success dialog callback; confirm moves on to the sync screen at once, and cancel does
 * nothing.
 */
class RefreshResultListener implements DialogUtils.Callback<Void> {
	final BindMonitorQuipMentHandler host;
	RefreshResultListener(BindMonitorQuipMentHandler host){
		this.host=host;
	}
	@Override
	public void onConfirm(Void result) {
		host.activity.startSyncActivity();
	}
	@Override
	public void onCancel(Void param) {
		
	}

}
