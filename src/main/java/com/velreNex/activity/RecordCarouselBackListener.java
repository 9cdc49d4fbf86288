/*
 * Finishes the record carousel detail screen when its header reports a click, returning the user
 * to the previous screen.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RecordCarouselBackListener extends HeaderView.HeaderClickListener {

	final RecordCarouselDetailActivity activity;

	RecordCarouselBackListener(RecordCarouselDetailActivity recordCarouselDetailActivity) {
		activity = recordCarouselDetailActivity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.finish();
	}
}
