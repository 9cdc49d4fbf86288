/*
 * Computes the image cell width from the grid's first layout and logs the sizes. If the folder
 * popup already exists, its height is set to five eighths of the grid height. The listener then
 * removes itself so it runs once.
 */
package com.velreNex.activity.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.velreNex.R;

class ImageSelectorSizeLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	final MultiImageSelectorFragment fragment;

	ImageSelectorSizeLayoutListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		int height = fragment.gridView.getHeight();
		int desireSize = fragment.getResources().getDimensionPixelOffset(
				R.dimen.image_size);
		Log.d("MultiImageSelector", "Desire Size = " + desireSize);

		int numCount = fragment.gridView.getWidth() / desireSize;
		Log.d("MultiImageSelector",
				"Grid Size = " + fragment.gridView.getWidth());

		Log.d("MultiImageSelector", "num count = " + numCount);

		int spaceSize = fragment.getResources().getDimensionPixelOffset(
				R.dimen.space_size);

		// With a 1080-pixel grid, image_size 300 and space_size 6, numCount is 3 and each cell is
		// (1080 - 12) / 3 = 356 pixels; the grid must be at least image_size wide so numCount is
		// not 0.
		int columnWidth = (fragment.gridView.getWidth() - spaceSize * (numCount - 1)) / numCount;

		fragment.imageAdapter.setItemSize(columnWidth);

		if (fragment.folderPopup != null) {
			// For a grid 1600 pixels tall the popup becomes 1000 pixels.
			fragment.folderPopup.setHeight(height * 5 / 8);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fragment.gridView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(
					this);

		}
	}
}
