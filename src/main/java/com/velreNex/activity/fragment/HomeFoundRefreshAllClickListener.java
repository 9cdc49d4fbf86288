/*
 * Retries the MainHomeFoundFragment loads from its failure screen when the device is online. It
 * clears loaded and success flags for slots 0 and 1, restarts the article, know-ask and carousel
 * loads, hides the failure layout and shows the refresh spinner. A click while offline does
 * nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.ConnectionDetector;

class HomeFoundRefreshAllClickListener implements View.OnClickListener {
	final MainHomeFoundFragment fragment;

	HomeFoundRefreshAllClickListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ConnectionDetector.isConnected(fragment.context)) {
			for (int i = 0; i < 2; i++) {
				fragment.loadedFlags[i] = false;
				fragment.successFlags[i] = false;
			}
			fragment.loadArticles();
			fragment.loadKnowAsk();
			fragment.loadCarousel();
			fragment.loadFailLayout.setVisibility(View.GONE);
			fragment.scrollView.setRefreshing();
			fragment.scrollView.setRefreshing(true);
		}
	}
}
