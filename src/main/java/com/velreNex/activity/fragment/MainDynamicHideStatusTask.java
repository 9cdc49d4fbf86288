/*
 * A delayed step that hides the fragment's top notice text; it is posted after an offline
 * pull-down.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class MainDynamicHideStatusTask implements Runnable {

	final MainDynamicRefreshListener ownerThis;

	MainDynamicHideStatusTask(MainDynamicRefreshListener ownerThis) {
		this.ownerThis = ownerThis;
	}

	@Override
	public void run() {
		ownerThis.fragment.topNotifyText.setVisibility(View.GONE);
	}

}
