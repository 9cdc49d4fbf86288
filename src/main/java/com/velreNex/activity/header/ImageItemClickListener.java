/*
 * Remembers one cell's position and, on a tap, hands that position to the grid's bindPosition.
 */
package com.velreNex.activity.header;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

	final ImageGridView grid;
	final int position;

	ImageItemClickListener(ImageGridView grid, int position) {
		this.grid = grid;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		grid.bindPosition(position);
	}
}
