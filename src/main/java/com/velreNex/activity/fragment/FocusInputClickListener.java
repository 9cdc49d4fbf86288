/*
 * Click handler that moves focus to the fragment's keyword field and asks the input method service
 * to show the soft keyboard for it.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusInputClickListener implements View.OnClickListener {
	 final AcuteBreakFragment fragment;

	 FocusInputClickListener(AcuteBreakFragment fragment) {
		 this.fragment = fragment;
	 }
	 
	@Override
	public void onClick(View v) {
		// Focus is requested first so the keyboard opens attached to that field.
		fragment.keywordEdit.requestFocus();

		InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		inputManager.showSoftInput(fragment.keywordEdit, 0);
	}
}
