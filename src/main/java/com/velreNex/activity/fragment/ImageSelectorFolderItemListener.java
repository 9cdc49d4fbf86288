/*
 * Marks the tapped folder as selected in the folder adapter at once. It then posts
 * ImageSelectorFolderSelectRunnable 100 ms later on a Handler tied to the calling thread's looper,
 * which closes the popup and switches the grid.
 */
package com.velreNex.activity.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class ImageSelectorFolderItemListener implements AdapterView.OnItemClickListener {

	final MultiImageSelectorFragment fragment;

	ImageSelectorFolderItemListener(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view,
			final int position, long id) {
		fragment.folderAdapter.setSelectIndex(position);

		new Handler().postDelayed(new ImageSelectorFolderSelectRunnable(this,
				position, parent), 100);
	}
}
