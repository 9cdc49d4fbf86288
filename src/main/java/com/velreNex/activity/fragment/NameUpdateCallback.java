/*
 * Writes the text of the list item chosen in a dialog into the fragment's sexTv view.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that receives the chosen list item through onConfirm.
 */
class NameUpdateCallback extends DialogUtils.EmptyCallback {

	final EditUserInfoFragment fragment;

	NameUpdateCallback(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onConfirm(Object result) {
		// A result that is not a DialogListItem throws ClassCastException.
		showName((DialogUtils.DialogListItem) result);
	}

	public void showName(DialogUtils.DialogListItem item) {
		fragment.sexTv.setText(item.text);
	}
}
