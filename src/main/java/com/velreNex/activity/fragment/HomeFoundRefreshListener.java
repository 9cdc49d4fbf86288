/*
 * Drives pull-to-refresh on the MainHomeFoundFragment scroll view. Which list pages depends on
 * hasMore, which the two tab listeners set: true for the hot-info tab, false for the know-ask tab.
 * Both directions share the fragment's requesting guard and its three-slot loadedFlags and
 * successFlags arrays. An offline pull shows the top notice, ends the refresh and hides the notice
 * after 3000 ms.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.velreNex.util.ConnectionDetector;

class HomeFoundRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	final MainHomeFoundFragment fragment;

	HomeFoundRefreshListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (ConnectionDetector.isConnected(fragment.context)) {
			fragment.pullType = "down";
			fragment.firstLoad = true;
			// While a request is in flight, the pull only updates pullType and firstLoad and
			// starts no load.
			if (!fragment.requesting) {
				fragment.requesting = true;
				if (fragment.hasMore) {
					// A pull-down on the hot-info tab restarts articles at offset 0 and reloads
					// all three sources.
					fragment.index = 0;
					fragment.successFlags[2] = false;
					fragment.successFlags[1] = true;
					fragment.successFlags[0] = false;
					fragment.loadedFlags[2] = false;
					fragment.loadedFlags[1] = true;
					fragment.loadedFlags[0] = false;
					fragment.loadCarousel();
					fragment.loadArticles();
					fragment.loadKnowAsk();
				} else {
					fragment.successFlags[2] = false;
					fragment.successFlags[1] = false;
					fragment.successFlags[0] = true;
					fragment.loadedFlags[2] = false;
					fragment.loadedFlags[1] = false;
					fragment.loadedFlags[0] = true;
					// On the know-ask tab it is the know-ask list that restarts at offset 0.
					fragment.knowAskIndex = 0;
					fragment.loadKnowAsk();
					fragment.loadArticles();
					fragment.loadCarousel();
				}
			}
		} else {
			fragment.topNotify.setVisibility(View.VISIBLE);
			fragment.scrollView.onRefreshComplete(false);
			new Handler().postDelayed(new HomeFoundHideHintTask(this), 3000);

		}
	}

	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (ConnectionDetector.isConnected(fragment.context)) {
			fragment.pullType = "up";
			fragment.firstLoad = false;
			if (!fragment.requesting) {
				if (fragment.hasMore) {
					fragment.successFlags[2] = true;
					fragment.successFlags[1] = true;
					fragment.successFlags[0] = false;
					fragment.loadedFlags[2] = true;
					fragment.loadedFlags[1] = true;
					fragment.loadedFlags[0] = false;
					// The next page starts after the rows already shown; with 20 articles in the
					// adapter, index becomes 20.
					fragment.index = fragment.articlesAdapter.getCount();
					fragment.requesting = true;
					fragment.loadArticles();
				} else {
					fragment.knowAskIndex = fragment.knowAskAdapter.getCount();
					fragment.requesting = true;
					fragment.successFlags[2] = true;
					fragment.successFlags[1] = false;
					fragment.successFlags[0] = true;
					fragment.loadedFlags[2] = true;
					fragment.loadedFlags[1] = false;
					fragment.loadedFlags[0] = true;
					fragment.loadKnowAsk();
				}
			}
		} else {
			fragment.topNotify.setVisibility(View.VISIBLE);
			fragment.scrollView.onRefreshComplete(false);
			new Handler().postDelayed(new HomeFoundHideRetryTask(this), 3000);

		}
	}
}
