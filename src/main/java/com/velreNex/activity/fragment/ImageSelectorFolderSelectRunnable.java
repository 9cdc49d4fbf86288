/*
 * Applies a folder choice after the popup delay. It closes the folder popup, then fills the image
 * grid either by restarting the all-images loader or from the chosen Folder's images. It updates
 * the folder title and camera cell and scrolls the grid back to the top.
 */
package com.velreNex.activity.fragment;

import android.widget.AdapterView;

import com.velreNex.R;

import me.nereo.multi_image_selector.bean.Folder;

class ImageSelectorFolderSelectRunnable implements Runnable {

	final ImageSelectorFolderItemListener listener;
	final int position;
	final AdapterView parent;

	ImageSelectorFolderSelectRunnable(ImageSelectorFolderItemListener listener,
			int position, AdapterView parent) {
		this.listener = listener;
		this.position = position;
		this.parent = parent;
	}

	@Override
	public void run() {
		listener.fragment.folderPopup.dismiss();

		// Position 0 is the entry for all images
		if (position == 0) {
			// Restarting loader id 0 with fragment.loaderCallbacks reloads every image rather than
			// reusing a folder's list.
			listener.fragment.getActivity().getSupportLoaderManager()
					.restartLoader(0, null,
							listener.fragment.loaderCallbacks);
			listener.fragment.folderNameText
					.setText(R.string.folder_all);
			if (listener.fragment.showCamera) {
				listener.fragment.imageAdapter.setShowCamera(true);
			} else {
				listener.fragment.imageAdapter.setShowCamera(false);
			}
		} else {
			Folder folder = (Folder) parent.getAdapter().getItem(
					position);
			// A null item leaves the grid and title unchanged, but the camera cell is still hidden
			// and the grid scrolls up.
			if (null != folder) {
				listener.fragment.imageAdapter.setImages(folder.images);
				listener.fragment.folderNameText.setText(folder.name);
				if (listener.fragment.selectedImages != null
						&& listener.fragment.selectedImages.size() > 0) {
					listener.fragment.imageAdapter
							.setImages(listener.fragment.selectedImages);
				}
			}
			listener.fragment.imageAdapter.setShowCamera(false);
		}

		listener.fragment.gridView.smoothScrollToPosition(0);
	}
}
