/*
 * Click listener for MultiImageSelectorFragment whose onClick does nothing, so a click on its view
 * has no effect.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class ImageSelectorNoopClickListener implements View.OnClickListener {

	final MultiImageSelectorFragment fragment;

	ImageSelectorNoopClickListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}

}
