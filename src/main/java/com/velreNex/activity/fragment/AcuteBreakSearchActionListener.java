/*
 * Handles the search key on AcuteBreakFragment's keyword field. On the IME search action it hides
 * the soft keyboard if the input method is active and copies the typed text into the fragment's
 * keywords. It then sets pullType to "down", resets pageIndex to 0 and calls loadData so results
 * start again from the first page.
 */
package com.velreNex.activity.fragment;

import android.app.Service;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AcuteBreakSearchActionListener implements TextView.OnEditorActionListener {

	final AcuteBreakFragment fragment;

	AcuteBreakSearchActionListener(AcuteBreakFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handleActionId = false;
		// Only the search action is consumed; any other action returns false so the editor falls
		// back to its default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Service.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(
						v.getApplicationWindowToken(),
						0);
			}

			fragment.keywords = fragment.keywordEdit.getText().toString();
			if (TextUtils.isEmpty(fragment.keywords)) {
				fragment.keywords = "";
			}
			// A new search restarts paging at page 0 and replaces the list.
			fragment.pullType = "down";
			fragment.pageIndex = 0;
			fragment.loadData();
			handleActionId = true;
		}
		return handleActionId;
	}
}
