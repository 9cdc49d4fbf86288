/*
 * Handles the result of an avatar upload. On failure and on success alike, the first local file is
 * removed from the media store and from disk. On success, the first returned path also becomes the
 * fragment's imageUrl.
 */
package com.velreNex.activity.fragment;

import android.provider.MediaStore;

import com.velreNex.request.FileUploadRequest;

import java.io.File;
import java.util.ArrayList;

class AvatarDeleteCallback implements FileUploadRequest.UploadListener {

	final EditUserInfoFragment fragment;

	AvatarDeleteCallback(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onFailure(ArrayList<File> files) {
		// Only the first file is cleaned up, and a null or empty list skips the cleanup.
		if (files != null && files.size() > 0
				&& files.get(0) != null) {
			fragment.context.getContentResolver().delete(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"_data=?",
					new String[] { files.get(0).getPath() });
			files.get(0).delete();
		}
	}

	@Override
	public void onSuccess(ArrayList<String> paths, ArrayList<File> files) {
		if (files != null && files.size() > 0 && files.get(0) != null) {
			fragment.context.getContentResolver().delete(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"_data=?",
					new String[] { files.get(0).getPath() });
			files.get(0).delete();
		}
		// Requires paths to hold at least one entry.
		fragment.imageUrl = paths.get(0);
	}
}
