/*
 * Opens LoginActivity from MainUnloginFragment; with request code 123, the login result returns to
 * that fragment's onActivityResult under code 123.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.LoginActivity;

class UnloginLoginClickListener implements View.OnClickListener {

	final MainUnloginFragment fragment;

	UnloginLoginClickListener(MainUnloginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, LoginActivity.class);
		fragment.startActivityForResult(intent, 123);
	}
}
