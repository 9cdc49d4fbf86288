/*
 * Save handler for UseMedicineAfterActivity: it returns the edited text to the caller under the
 * "useafter" extra and finishes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class UseMedicineAfterSaveClickListener implements View.OnClickListener {
	final UseMedicineAfterActivity activity;

	UseMedicineAfterSaveClickListener(UseMedicineAfterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.hideKeyboard();

		Intent intent = new Intent();
		String text = activity.editText.getText().toString();

		// Empty text gives result code 1 and non-empty text gives 2; for example, "" gives 1 and
		// "twice daily" gives 2. The text is attached in both cases.
		int resultCode = TextUtils.isEmpty(text) ? 1 : 2;

		intent.putExtra("useafter", text);
		activity.setResult(resultCode, intent);

		activity.finish();
	}
}
