/*
 * Hides the soft keyboard when a dialog is dismissed, by calling hideSoftInput on the fragment's
 * context; that context must be a CompileCopdDiseaseActivity or the cast fails.
 */
package com.velreNex.activity.fragment;

import android.content.DialogInterface;

import com.velreNex.activity.CompileCopdDiseaseActivity;

class OnDismissCloseListener implements
		android.content.DialogInterface.OnDismissListener {

	final EverySportFragment fragment;

	OnDismissCloseListener(EverySportFragment everySportFragment) {
		fragment = everySportFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		((CompileCopdDiseaseActivity) fragment.context).hideSoftInput();
	}
}
