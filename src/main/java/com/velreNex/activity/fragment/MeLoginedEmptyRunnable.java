/*
 * A Runnable for MainMeLoginedFragment whose run method does nothing.
 */
package com.velreNex.activity.fragment;

class MeLoginedEmptyRunnable implements Runnable {

	final MainMeLoginedFragment fragment;

	MeLoginedEmptyRunnable(MainMeLoginedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	}

}
