/*
 * A delayed step that hides the fragment's top notice; the refresh listener posts it 3000 ms after
 * an offline pull.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class MainVelreNexHideLoadingTask implements Runnable {

	final MainVelreNexRefreshListener ownerThis;

	MainVelreNexHideLoadingTask(MainVelreNexRefreshListener ownerThis) {
		this.ownerThis = ownerThis;
	}

	@Override
	public void run() {
		ownerThis.fragment.topNotifyText.setVisibility(View.GONE);

	}

}
