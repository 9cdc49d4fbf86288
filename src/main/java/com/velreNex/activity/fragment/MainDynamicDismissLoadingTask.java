/*
 * A delayed step that ends the list's pull-to-refresh animation with onRefreshComplete(false).
 */
package com.velreNex.activity.fragment;

class MainDynamicDismissLoadingTask implements Runnable {

	final MainDynamicRefreshListener ownerThis;

	MainDynamicDismissLoadingTask(MainDynamicRefreshListener ownerThis) {
		this.ownerThis = ownerThis;
	}

	@Override
	public void run() {
		ownerThis.fragment.listView.onRefreshComplete(false);
	}

}
