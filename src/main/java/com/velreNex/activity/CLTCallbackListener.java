/*
 * Sends the system back press, reported through BaseActivity.BackPressListener, to the same
 * CLTActivity.goBack.
 */
package com.velreNex.activity;

class CLTCallbackListener implements BaseActivity.BackPressListener {

	final CLTActivity activity;
	
	CLTCallbackListener(CLTActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.goBack();
	}

}
