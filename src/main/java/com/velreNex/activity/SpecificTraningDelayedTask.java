/*
 * Runnable that calls setRefreshing on SpecificTraningActivity's gridView, putting the
 * pull-to-refresh view into its refreshing state from code.
 */
package com.velreNex.activity;

class SpecificTraningDelayedTask implements Runnable {
	final SpecificTraningActivity specificTraningActivity;
	SpecificTraningDelayedTask(SpecificTraningActivity specificTraningActivity){
		this.specificTraningActivity=specificTraningActivity;
	}
	@Override
	public void run() {
		specificTraningActivity.gridView.setRefreshing();
	}

}
