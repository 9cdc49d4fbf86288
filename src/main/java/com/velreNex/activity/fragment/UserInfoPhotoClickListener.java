/*
 * Handles the two buttons of MainMeUserInfoFragment's photo popup, closing the popup first.
 * Take-photo starts the camera, writing to a new file in screenshotsDir, and pick-photo opens an
 * image picker. Both start from the parent fragment, so results reach its onActivityResult with
 * request code 6 for the camera and 5 for the picker.
 */
package com.velreNex.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.velreNex.R;

import java.io.File;
import java.util.Date;

class UserInfoPhotoClickListener implements View.OnClickListener {
	final MainMeUserInfoFragment fragment;

	UserInfoPhotoClickListener(MainMeUserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.photoPopup.dismiss();
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// Without mounted external storage, the take-photo button only closes the popup.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					fragment.cameraFileName = "";
					// A millisecond timestamp names the file, for example 1234567890123.jpg, and
					// is kept on the fragment so it outlives this call.
					fragment.cameraFileName = String.valueOf(new Date()
							.getTime()) + ".jpg";
					File dir = fragment.screenshotsDir;
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(new File(dir,
							fragment.cameraFileName));
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					fragment.getParentFragment().startActivityForResult(intent,
							6);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(fragment.getActivity(),
							"没有可用的相机", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		case R.id.btn_pick_photo:
			Intent pickIntent = new Intent();
			pickIntent.setAction(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			fragment.getParentFragment().startActivityForResult(pickIntent, 5);
			break;
		default:
			break;
		}
	}
}
