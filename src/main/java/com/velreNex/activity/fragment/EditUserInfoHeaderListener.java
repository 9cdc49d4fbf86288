/*
 * Handles the header buttons. The left button closes the hosting activity, and the right button
 * runs the superclass handling and then the fragment's submit.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditUserInfoHeaderListener extends HeaderView.HeaderClickListener {

	final EditUserInfoFragment fragment;

	EditUserInfoHeaderListener(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onLeftClick(View view) {
		fragment.getActivity().finish();
	}

	@Override
	public void onRightClick(View view) {
		super.onRightClick(view);
		fragment.submit();
	}
}
