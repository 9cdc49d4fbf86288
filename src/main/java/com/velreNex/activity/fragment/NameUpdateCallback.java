package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that receives the chosen list item through onConfirm.
 */
class NameUpdateCallback extends DialogUtils.EmptyCallback {

	final EditUserInfoFragment fragment;

	NameUpdateCallback(EditUserInfoFragment edituserinfofragment) {
		fragment = edituserinfofragment;
	}

	@Override
	public void onConfirm(Object obj) {
		showName((DialogUtils.DialogListItem) obj);
	}

	public void showName(DialogUtils.DialogListItem dialoglistitem) {
		// The item's text goes into sexTv.
		fragment.sexTv.setText(dialoglistitem.text);
	}
}
