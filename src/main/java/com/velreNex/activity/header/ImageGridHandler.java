package com.velreNex.activity.header;

import android.os.Handler;
import android.os.Message;

/**
 * Draws the picked images on the main thread when the load task asks for it.
 */
class ImageGridHandler extends Handler {

	final ImageGridView grid;

	ImageGridHandler(ImageGridView grid) {
		this.grid = grid;
	}

	@Override
	public void handleMessage(Message msg) {
		grid.renderImages();
	}
}
