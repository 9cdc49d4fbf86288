/*
 * Switches MainHomeFoundFragment to the hot-info list and its icon and hides the know-ask list;
 * setting hasMore true makes HomeFoundRefreshListener page articles.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class HomeFoundTabOneClickListener implements View.OnClickListener {

	final MainHomeFoundFragment fragment;

	HomeFoundTabOneClickListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hasMore = true;
		fragment.hotInfoList.setVisibility(View.VISIBLE);
		fragment.knowAskList.setVisibility(View.GONE);
		fragment.knowAskIcon.setVisibility(View.INVISIBLE);
		fragment.hotInfoIcon.setVisibility(View.VISIBLE);
	}
}
