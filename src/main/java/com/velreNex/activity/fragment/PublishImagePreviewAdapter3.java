/*
 * An image grid whose onBindPosition opens the photo preview activity with that position and the
 * fragment's full path list, expecting a result under request code 34.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.velreNex.activity.CirclePublishPhotoActivity;
import com.velreNex.activity.header.ImageGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class PublishImagePreviewAdapter3 extends ImageGridView {
	final DoctorRecordImagePublishFragment fragment;
	@Override
	public void onBindPosition(int position) {
		Intent intent = new Intent(fragment.context,CirclePublishPhotoActivity.class);
		// The position travels as a string extra, so 2 becomes "2". The cast below needs
		// imagePaths to be an ArrayList.
		intent.putExtra("position", "" + position);
		intent.putStringArrayListExtra("paths", (ArrayList<String>) fragment.imagePaths);
		fragment.startActivityForResult(intent,34);
	
	}

	PublishImagePreviewAdapter3(DoctorRecordImagePublishFragment doctorRecordImagePublishFragment,Context context,
			ViewGroup viewGroup, List imagePaths, int width,
			HashMap imageUrlExistsMap) {
		super(context, viewGroup, imagePaths, width, imageUrlExistsMap);
		fragment = doctorRecordImagePublishFragment;
	
	}

}
