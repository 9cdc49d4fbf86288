package com.velreNex.view;

import android.view.View;

/**
 * Click handler for a DragListViewItem1 row that either closes its open menu or forwards the
 * click.
 */
class DragItemClickListener implements View.OnClickListener {

	final DragListViewItem1 item;

	DragItemClickListener(final DragListViewItem1 item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// an opened item is closed first; otherwise the click is passed on
		if (item.isOpen) {
			item.closeMenu();
			// Clearing the flag lets the next click reach itemClickListener.
			item.isOpen = false;
		} else {
			item.itemClickListener.onSwipeAction();
		}

	}
}
