/*
 * Toggles the folder popup of MultiImageSelectorFragment, creating it on first use from the grid
 * size the layout listener stored.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class ImageSelectorFolderClickListener implements View.OnClickListener {

	final MultiImageSelectorFragment fragment;
	ImageSelectorFolderClickListener(
			MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.folderPopup == null) {
			fragment.createFolderPopup(fragment.screenWidth,
					fragment.screenHeight);
		}

		if (fragment.folderPopup.isShowing()) {
			fragment.folderPopup.dismiss();
		} else {
			fragment.folderPopup.show();
			int index = fragment.folderAdapter.getSelectIndex();
			// Scrolls so one row sits above the selected folder; selected index 4 gives
			// setSelection(3), while 0 stays 0.
			index = index == 0 ? index : index - 1;
			fragment.folderPopup.getListView().setSelection(index);
		}
	}
}
