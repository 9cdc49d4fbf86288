/*
 * Sizes the image grid cells once the grid is laid out and records the grid's width and height on
 * the fragment for the folder popup. It then unregisters itself so it runs only for the first
 * layout pass.
 */
package com.velreNex.activity.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.velreNex.R;

class ImageSelectorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final MultiImageSelectorFragment fragment;

	ImageSelectorLayoutListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {

		int w = fragment.gridView.getWidth();
		int h = fragment.gridView.getHeight();
		fragment.screenWidth = w;
		fragment.screenHeight = h;
		// Fit as many columns of the desired image size as the grid allows
		int columnNum = w / fragment.getResources()
				.getDimensionPixelOffset(R.dimen.image_size);

		int columnSpace = fragment.getResources()
				.getDimensionPixelOffset(R.dimen.space_size);

		// Each cell gets the width left after the gaps; w 1080, image_size 300 and space_size 6
		// give 3 columns and (1080 - 12) / 3 = 356. This assumes w is at least image_size, so that
		// columnNum is at least 1.
		int itemW = (w - (columnNum - 1) * columnSpace) / columnNum;

		fragment.imageAdapter.setItemSize(itemW);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fragment.gridView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
