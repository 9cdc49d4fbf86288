/*
 * Runnable that finishes the activity held as context by a SportCommpleteRequest; that context
 * must be an Activity, or run throws ClassCastException.
 */
package com.velreNex.request;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
	final SportCommpleteRequest sportCommpleteRequest;

	FinishActivityRunnable(SportCommpleteRequest sportCommpleteRequest) {
		this.sportCommpleteRequest = sportCommpleteRequest;
	}

	@Override
	public void run() {
		((Activity) sportCommpleteRequest.context).finish();
	}
}
