/*
 * Adjusts MultiImageSelectorFragment's image grid while it scrolls. Picasso requests tagged with
 * the activity pause during a fling and resume otherwise. During a fling a date label shows the
 * time of the item after the first visible one.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class ImageSelectorScrollListener implements AbsListView.OnScrollListener {

	final MultiImageSelectorFragment fragment;

	ImageSelectorScrollListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Picasso picasso = Picasso.with(fragment.getActivity());
		if (scrollState == SCROLL_STATE_IDLE
				|| scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			picasso.resumeTag(fragment.getActivity());
		} else {
			picasso.pauseTag(fragment.getActivity());
		}

		// A touch scroll leaves the date label as it was.
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.dateText.setVisibility(View.GONE);
		} else if (scrollState == SCROLL_STATE_FLING) {
			fragment.dateText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (fragment.dateText.getVisibility() == View.VISIBLE) {
			int nextPosition = firstVisibleItem + 1;
			// Clamps the lookup to stay in range: with 10 items and firstVisibleItem 9,
			// nextPosition 10 becomes 9.
			if (firstVisibleItem + 1 == view.getAdapter().getCount()) {
				nextPosition = view.getAdapter().getCount() - 1;
			}
			me.nereo.multi_image_selector.bean.Image item = (me.nereo.multi_image_selector.bean.Image) view
					.getAdapter().getItem(nextPosition);
			if (item != null) {
				fragment.dateText.setText(me.nereo.multi_image_selector.utils.TimeUtils.timeFormat(item.time));
			}
		}
	}
}
