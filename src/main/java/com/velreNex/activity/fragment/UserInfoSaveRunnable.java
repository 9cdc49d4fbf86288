/*
 * Publishes the edited profile as a MainMeModel event on the default EventBus, then closes the
 * screen. When the hosting EditUserInfoActivity has fromPage "log", it first opens MainActivity in
 * a new task, clearing activities above it.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Intent;

import com.velreNex.activity.EditUserInfoActivity;
import com.velreNex.activity.MainActivity;
import com.velreNex.mode.MainMeModel;

class UserInfoSaveRunnable implements Runnable {

	final EditUserInfoFragment fragment;

	UserInfoSaveRunnable(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void run() {
		MainMeModel model = new MainMeModel();
		model.isRefresh = true;
		model.sex = fragment.sex;
		model.userPhotoUrl = fragment.imageUrl;
		// Name and disease are read from the text views at run time, so they carry whatever those
		// views currently show.
		model.userName = fragment.nicknameTv.getText().toString();
		model.diseaseName = fragment.diseaseTv.getText().toString();
		de.greenrobot.event.EventBus.getDefault().post(model);
		if ("log".equals(((EditUserInfoActivity) fragment.getActivity()).fromPage)) {
			Intent intent = new Intent(fragment.context,
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.context.startActivity(intent);
			((Activity) fragment.context).finish();
		} else {
			((Activity) fragment.context).finish();
		}
	}
}
