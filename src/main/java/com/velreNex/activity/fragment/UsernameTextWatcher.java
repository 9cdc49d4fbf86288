/*
 * Watches the account field's text and shows the login fragment's number clear icon only while the
 * field holds text.
 */
package com.velreNex.activity.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon beside the field while it holds text.
 */
class UsernameTextWatcher implements TextWatcher {
	final LoginFragment fragment;

	UsernameTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change, including text set by code, so emptying the field hides the
		// icon as well.
		fragment.deleteNumIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
