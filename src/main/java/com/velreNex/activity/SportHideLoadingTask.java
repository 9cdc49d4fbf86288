/*
 * Runnable that hides SportActivity's topNotifyView, reaching it through the pull-refresh
 * listener's sportActivity field.
 */
package com.velreNex.activity;

import android.view.View;

class SportHideLoadingTask implements Runnable {
	final SportPullRefreshListener refreshListener;
	SportHideLoadingTask(SportPullRefreshListener pullRefreshListener){
		this.refreshListener=pullRefreshListener;
	}	
	@Override
	public void run() {
		refreshListener.sportActivity.topNotifyView.setVisibility(View.GONE);
	}

}
