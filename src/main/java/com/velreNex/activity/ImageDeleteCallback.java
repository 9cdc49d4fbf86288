/*
 * Receives the result of a FileUploadRequest for SportCompleteActivity. On success it deletes the
 * local image files, keeps the first returned name and calls uploadCommplete(). On failure it only
 * clears the submitting flag.
 */
package com.velreNex.activity;

import android.provider.MediaStore;

import com.velreNex.request.FileUploadRequest;

import java.io.File;
import java.util.ArrayList;

class ImageDeleteCallback implements FileUploadRequest.UploadListener {
	final SportCompleteActivity activity;

	ImageDeleteCallback(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final ArrayList<String> names, final ArrayList<File> files) {
		for (File file : files) {
			if (file != null && file.exists()) {
				// The media store row is removed by path before the file itself, so the gallery is
				// not left with an entry for a deleted file.
				activity.getContentResolver().delete(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media.DATA + "=?",
						new String[] { file.getPath() });

				file.delete();
			}
		}

		// Only the first name is kept, and an empty list leaves imageNames unchanged.
		if (!names.isEmpty()) {
			activity.imageNames = names.get(0);
		}

		activity.uploadCommplete();
	}

	@Override
	public void onFailure(final ArrayList<File> files) {
		activity.submitting = false;
	}
}
