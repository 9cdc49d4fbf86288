package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that receives the chosen list item through onConfirm.
 */
class DiseaseUpdateCallback extends DialogUtils.EmptyCallback {

	final EditUserInfoFragment fragment;

	DiseaseUpdateCallback(EditUserInfoFragment edituserinfofragment) {
		fragment = edituserinfofragment;
	}

	@Override
	public void onConfirm(Object obj) {
		showDisease((DialogUtils.DialogListItem) obj);
	}

	public void showDisease(DialogUtils.DialogListItem dialoglistitem) {
		// Only the displayed text is updated here; no other fragment field changes.
		fragment.diseaseTv.setText(dialoglistitem.text);
	}
}
