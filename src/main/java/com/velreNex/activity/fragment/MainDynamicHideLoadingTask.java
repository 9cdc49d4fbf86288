/*
 * A delayed step that hides the fragment's top notice text; it is posted after an offline pull-up.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class MainDynamicHideLoadingTask implements Runnable {

	final MainDynamicRefreshListener ownerThis;

	MainDynamicHideLoadingTask(MainDynamicRefreshListener ownerThis) {
		this.ownerThis = ownerThis;
	}

	@Override
	public void run() {
		ownerThis.fragment.topNotifyText.setVisibility(View.GONE);
	}

}
