/*
 * Reloads MainVelreNexFragment from its failure screen when online. It starts the three data
 * requests, resets load state, loads the sync scheme with 0, hides the failure layout and shows
 * the refresh spinner. A click while offline does nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class VelreNexReloadListener implements View.OnClickListener {

	final MainVelreNexFragment fragment;

	VelreNexReloadListener(MainVelreNexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ConnectionDetector.isConnected(fragment.context)) {

			fragment.requestVelreNex();
			fragment.requestVideos();
			fragment.requestSportData();
			fragment.resetLoadState();
			fragment.loadSyncScheme(0);
			fragment.loadFailLayout.setVisibility(View.GONE);
			fragment.refreshScroll.setRefreshing();
			fragment.refreshScroll.setRefreshing(true);
		}
	}

}
