package com.velreNex.activity.header;

/**
 * Before the images are drawn it asks the handler to draw them; once drawn, and with an action
 * listener set, it uploads them.
 */
class ImageGridLoadTask implements Runnable {

	final ImageGridView grid;

	ImageGridLoadTask(ImageGridView grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		if (grid.uploadRequest == null) {
			grid.handler.sendEmptyMessage(0);
		} else if (grid.actionListener != null) {
			grid.uploadRequest.upload();
		}
	}
}
