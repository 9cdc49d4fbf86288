package com.velreNex.activity.header;

import com.velreNex.R;
import com.velreNex.request.FileUploadRequest;
import com.velreNex.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the server names of the uploaded images and hands them to the action listener.
 */
class ImageUploadListener implements FileUploadRequest.UploadListener {

	final ImageGridView grid;

	ImageUploadListener(ImageGridView grid) {
		this.grid = grid;
	}

	@Override
	public void onSuccess(ArrayList<String> resultPaths, ArrayList<File> files) {
		grid.imagePaths = resultPaths;
		if (grid.actionListener != null) {
			grid.actionListener.onPathsChanged(resultPaths);
		}
	}

	@Override
	public void onFailure(ArrayList<File> files) {
		DialogUtils.showMessageRes(grid.context, R.string.toast_load_fail);
	}
}
