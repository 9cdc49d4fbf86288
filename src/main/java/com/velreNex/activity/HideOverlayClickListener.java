/*
 * Click handler that hides MainArticleDetailActivity's contentLayout by setting it to GONE, which
 * also removes it from layout.
 */
package com.velreNex.activity;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {
	final MainArticleDetailActivity activity;

	HideOverlayClickListener(MainArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentLayout.setVisibility(View.GONE);
	}
}
