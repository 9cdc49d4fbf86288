/*
 * Closes the fragment's activity when a dialog is confirmed; because of the Void cast, a non-null
 * result throws ClassCastException.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class SportFinishCallback extends DialogUtils.EmptyCallback {

	final EverySportFragment fragment;

	SportFinishCallback(EverySportFragment evesportfragment) {
		fragment = evesportfragment;
	}

	@Override
	public void onConfirm(Object obj) {
		finishActivity((Void) obj);
	}

	public void finishActivity(Void void1) {
		fragment.getActivity().finish();
	}
}
