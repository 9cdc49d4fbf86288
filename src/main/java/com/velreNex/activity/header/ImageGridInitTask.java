package com.velreNex.activity.header;

import android.view.ViewGroup;

/**
 * Works out the cell width once the container has been measured, trying again on the next frame
 * until then.
 */
class ImageGridInitTask implements Runnable {

	final ImageGridView grid;
	final ViewGroup container;

	ImageGridInitTask(ImageGridView grid, ViewGroup container) {
		this.grid = grid;
		this.container = container;
	}

	@Override
	public void run() {
		if (container.getMeasuredWidth() == 0) {
			container.post(this);
		} else {
			grid.initColumnWidth();
		}
	}
}
