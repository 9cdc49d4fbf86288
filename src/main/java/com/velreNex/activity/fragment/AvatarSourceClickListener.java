/*
 * Reacts to the two buttons of the avatar photo popup, closing the popup first. The take-photo
 * button starts the camera, which writes to a timestamp-named file in screenshotsDir. The
 * pick-photo button starts a gallery picker for images. Results return to the fragment under
 * request codes 6 and 5.
 */
package com.velreNex.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velreNex.R;

import java.io.File;
import java.util.Date;

class AvatarSourceClickListener implements View.OnClickListener {

	final EditUserInfoFragment fragment;

	AvatarSourceClickListener(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.photoPopup.dismiss();
		switch (view.getId()) {
		default:
			break;

		case R.id.btn_take_photo:
			// The camera branch runs only when external storage reports mounted; otherwise nothing
			// happens.
			if (Environment.getExternalStorageState().equals(
					"mounted")) {
				try {
					fragment.imageFileName = "";
					// The name is the current epoch time in milliseconds plus .jpg, for example
					// 1700000000000.jpg, and it is kept on the fragment.
					fragment.imageFileName = String.valueOf(
							new Date().getTime()).toString()
							+ ".jpg";
					File file = fragment.screenshotsDir;
					if (!file.exists()) {
						file.mkdirs();
					}
					Intent intent = new Intent(
							"android.media.action.IMAGE_CAPTURE");
					Uri uri = Uri.fromFile(new File(file,
							fragment.imageFileName));
					intent.putExtra("orientation", 0);
					// The output extra makes the camera write the full image to this file URI.
					intent.putExtra("output", uri);
					fragment.startActivityForResult(intent, 6);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(fragment.getActivity(),
							"没有可用的相机", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;

		case R.id.btn_pick_photo:
			Intent pickIntent = new Intent();
			pickIntent.setAction("android.intent.action.PICK");
			pickIntent.setType("image/*");
			fragment.startActivityForResult(pickIntent, 5);
			break;
		}
	}
}
