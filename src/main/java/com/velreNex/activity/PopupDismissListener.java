/*
 * Dismiss listener for MainArticleDetailActivity's popup that hides contentLayout whenever the
 * popup closes, however it was dismissed.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final MainArticleDetailActivity activity;

	PopupDismissListener(MainArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.contentLayout.setVisibility(View.GONE);
	}
}
