/*
 * Lets the user edit the after-medication state text, pre-filled from the intent's "state" extra.
 * It wires the header and the submit button to listeners that receive this activity. It also
 * offers hideKeyboard to code in the same package.
 */
package com.velreNex.activity;

import android.content.Context;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * @Description: TODO(用药后状态activity)
 */

public class UseMedicineAfterActivity extends BaseActivity {
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	private HeaderView headerView;
	EditText editText;
	private Button submitButton;
	private String state;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_usemedicine_after;
	}
	@Override
	protected void initData() {
		// This is null when the extra is absent, and then the field is left blank.
		state = getIntent().getStringExtra("state");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.getRightBtnTv().setText("用药后");
		editText = (EditText) findViewById(R.id.et_useafter);
		if (!TextUtils.isEmpty(state)) {
			editText.setText(state);
			// Moves the cursor to the end of the pre-filled text, so typing continues after it.
			Selection.setSelection(editText.getText(), state.length());
		}
		submitButton=(Button) findViewById(R.id.submit_btn);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new UseMedicineAfterHeaderListener(this));
		submitButton.setOnClickListener(new UseMedicineAfterSaveClickListener(this));
	}

	/**
	 * Hides the soft keyboard through the window token of the focused view. It does this only
	 * while the input method manager reports itself active.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
