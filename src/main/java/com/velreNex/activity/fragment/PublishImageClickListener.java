/*
 * Handles the add and submit buttons of the image publish screen. Add opens the multi-image
 * selector with the current paths preselected. Submit starts an upload if any path lacks the
 * upload prefix. When every path has it, submit returns them as a comma-separated imageNames extra
 * with result code 100 and finishes the activity.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.MultiImageSelectorActivity;

import java.util.ArrayList;

class PublishImageClickListener implements View.OnClickListener {

	final DoctorRecordImagePublishFragment fragment;

	PublishImageClickListener(DoctorRecordImagePublishFragment doctorRecordImagePublishFragment) {
		fragment = doctorRecordImagePublishFragment;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.add_iv) {
			Intent intent = new Intent(fragment.context,MultiImageSelectorActivity.class);
			intent.putExtra("show_camera", true);
			// At most 3 images can be selected, with the existing selection passed in; the cast
			// needs imagePaths to be an ArrayList.
			intent.putExtra("max_select_count", 3);
			intent.putExtra("select_count_mode", 1);
			intent.putExtra("default_list", (ArrayList<String>) fragment.imagePaths);
			fragment.startActivityForResult(intent, 100);
		} else if (id == R.id.submit_btn) {
			boolean isupdate = false;
			String imageNames = "";
			System.out.println("imageNames:" + imageNames);
			for (int j = 0; j < fragment.imagePaths.size(); j++) {
				if(!fragment.imagePaths.get(j).startsWith("upload")){
					isupdate = true;
				}else{
					imageNames = imageNames + fragment.imagePaths.get(j) + ",";
				}
			}
			if(isupdate==true){//有些图片没有上传
				fragment.uploadImages();
			}else{
				if (imageNames.length() > 0) {
					// Strips the trailing comma, so "upload1,upload2," becomes "upload1,upload2".
					imageNames = imageNames.substring(0,imageNames.length()-1);
				}
				Intent intent = new Intent();
				intent.putExtra("imageNames", imageNames);
				fragment.getActivity().setResult(100, intent);
				fragment.getActivity().finish();
			}
		}
	}

}
