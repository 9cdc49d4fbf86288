/*
 * Tab callback that opens MyQRActivity with the user's photo URL and the name currently shown on
 * MainMeLoginedFragment, but only when a session token exists. Without a token, execute does
 * nothing.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.velreNex.activity.MainActivity;
import com.velreNex.activity.MyQRActivity;
import com.velreNex.auth.UserSession;

class MeLoginedQrCodeCallback extends MainActivity.TabCallback {

	final MainMeLoginedFragment fragment;

	MeLoginedQrCodeCallback(MainMeLoginedFragment fragment, MainActivity activity) {
		// TabCallback is an inner class of MainActivity, so its constructor needs an enclosing
		// instance, supplied by this qualified super call.
		activity.super();
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		if (!TextUtils.isEmpty(UserSession.getToken())) {
			String name = fragment.userNameText.getText().toString();
			Intent intent = new Intent(fragment.getActivity(),
					MyQRActivity.class);
			intent.putExtra("url", fragment.userPhotoUrl);
			intent.putExtra("name", name);
			fragment.getActivity().startActivity(intent);
		}
	}
}
