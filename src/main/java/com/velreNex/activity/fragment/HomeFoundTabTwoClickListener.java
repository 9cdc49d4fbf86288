/*
 * Switches MainHomeFoundFragment to the know-ask list and its icon and hides the hot-info list;
 * setting hasMore false makes HomeFoundRefreshListener page know-ask items.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class HomeFoundTabTwoClickListener implements View.OnClickListener {

	final MainHomeFoundFragment fragment;

	HomeFoundTabTwoClickListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hasMore = false;
		fragment.knowAskList.setVisibility(View.VISIBLE);
		fragment.hotInfoList.setVisibility(View.GONE);
		fragment.knowAskIcon.setVisibility(View.VISIBLE);
		fragment.hotInfoIcon.setVisibility(View.INVISIBLE);
	}
}
