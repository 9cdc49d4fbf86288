package com.velreNex.activity.fragment;

/**
 * Runnable that calls setRefreshing() on the fragment's refreshScroll when run.
 */
class VelreNexReloadTask implements Runnable {

	final MainVelreNexFragment fragment;

	VelreNexReloadTask(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshScroll.setRefreshing();
	}

}
