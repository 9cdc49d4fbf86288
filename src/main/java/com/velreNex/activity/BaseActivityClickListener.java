/*
 * Hides the soft keyboard of the given base activity on any click of a view that uses this
 * listener.
 */
package com.velreNex.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseActivityClickListener(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
	}
}
