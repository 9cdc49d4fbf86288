/*
 * Sends the system back press, reported through BaseActivity.BackPressListener, to
 * CatTestActivity.goBack.
 */
package com.velreNex.activity;

class CatTestCallbackListener implements BaseActivity.BackPressListener {

	final CatTestActivity activity;
	
	CatTestCallbackListener(CatTestActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.goBack();
	}

}
