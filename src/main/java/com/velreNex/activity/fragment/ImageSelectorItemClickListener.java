/*
 * Routes taps on MultiImageSelectorFragment's image grid: the camera cell opens the camera, and
 * any other cell passes its Image to selectImage.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class ImageSelectorItemClickListener implements AdapterView.OnItemClickListener {

	final MultiImageSelectorFragment fragment;
	final int position;

	ImageSelectorItemClickListener(MultiImageSelectorFragment fragment,
			int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With the camera cell shown, the first item opens the camera
		if (fragment.imageAdapter.isShowCamera()) {
			if (position == 0) {
				fragment.openCamera();
			} else {
				me.nereo.multi_image_selector.bean.Image image = (me.nereo.multi_image_selector.bean.Image) parent
						.getAdapter().getItem(position);
				// Inside onItemClick the parameter position shadows the field. The tapped cell
				// comes from the parameter, while selectImage receives the value fixed at
				// construction through this.position.
				fragment.selectImage(image, this.position);
			}
		} else {
			me.nereo.multi_image_selector.bean.Image image = (me.nereo.multi_image_selector.bean.Image) parent
					.getAdapter().getItem(position);
			fragment.selectImage(image, this.position);
		}
	}
}
