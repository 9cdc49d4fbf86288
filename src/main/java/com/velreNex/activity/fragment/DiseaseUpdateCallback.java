/*
 * Copies the text of the list item chosen in a dialog into the fragment's diseaseTv.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that receives the chosen list item through onConfirm.
 */
class DiseaseUpdateCallback extends DialogUtils.EmptyCallback {

	final EditUserInfoFragment fragment;

	DiseaseUpdateCallback(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onConfirm(Object result) {
		// A result that is not a DialogListItem throws ClassCastException.
		showDisease((DialogUtils.DialogListItem) result);
	}

	public void showDisease(DialogUtils.DialogListItem item) {
		fragment.diseaseTv.setText(item.text);
	}
}
