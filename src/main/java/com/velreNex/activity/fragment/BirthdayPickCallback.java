package com.velreNex.activity.fragment;

import java.util.Calendar;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback for the birthday picker. The dialog delivers the chosen Calendar through
 * onConfirm.
 */
class BirthdayPickCallback extends DialogUtils.EmptyCallback {

	final EditUserInfoFragment fragment;

	BirthdayPickCallback(EditUserInfoFragment editUserInfoFragment) {
		fragment = editUserInfoFragment;
	}

	@Override
	public void onConfirm(Object result) {
		showBirthday((Calendar) result);
	}

	public void showBirthday(Calendar calendar) {
		// The Calendar is kept as the view's tag, so it can be read back as a date later and not
		// parsed from the text.
		fragment.birthdayTv.setTag(calendar);
		fragment.birthdayTv.setText(fragment.dateFormat.format(calendar
				.getTime()));
	}
}
