package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback owned by a RefreshClickListener; confirm reloads that listener's activity data,
 * and cancel does nothing.
 */
class RefreshResultListener implements DialogUtils.Callback<Void> {
	final RefreshClickListener host;
	RefreshResultListener(RefreshClickListener host){
		this.host=host;
	}
	@Override
	public void onConfirm(Void result) {
		host.activity.refreshData();
	}
	@Override
	public void onCancel(Void param) {
		
	}

}
