/*
 * Collects free-text feedback of up to 120 characters and sends it with a CrashReportRequest. The
 * content box is capped twice, by an InputFilter and by FeedbackLengthWatcher, and the watcher
 * also writes the remaining count into a second field. FeedbackSubmitListener is attached to the
 * submit button, and submitFeedback hides the keyboard and fires the request. The request is kept
 * in a field so onDestroy can release it.
 */
package com.velreNex.activity;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.request.CrashReportRequest;
import com.velreNex.widget.HeaderView;

/**
 * 意见反馈界面
 * 
 * 
 */
public class FeedbackActivity extends BaseActivity {

	private HeaderView headerView;// 标题栏
	EditText contentEditText;// 内容

	private EditText leftCountEditText;// 剩余字数
	private Button submitButton;// 提交Button

	private CrashReportRequest feedbackRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		contentEditText = (EditText)findViewById(R.id.content_et);
		submitButton = (Button)findViewById(R.id.submit_btn);
		leftCountEditText = (EditText)findViewById(R.id.left_count_et);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new FeedbackHeaderListener(this));
		// The LengthFilter already stops input past 120 characters, so the watcher's truncation
		// branch only runs if longer text still gets in. The watcher also keeps the count label
		// current.
		contentEditText.setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(
						120) 
		});
		contentEditText.addTextChangedListener(new FeedbackLengthWatcher(
				120, contentEditText));
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * Reads length from the EditText itself rather than from the callback arguments, so it always
	 * sees the full current text.
	 */
	class FeedbackLengthWatcher implements TextWatcher {
		private int maxLength = 0;
		private EditText editText = null;

		public FeedbackLengthWatcher(int maxLength, EditText et) {
			this.maxLength = maxLength;
			editText = et;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, 
				int after) {	
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Editable editable = editText.getText();
			int len = editable.length();
			// For example, 125 characters with the cursor at 123 become the first 120, with the
			// cursor clamped to 120. The setText call fires onTextChanged again with length 120,
			// and that nested call updates the count to "0字".
			if (len > maxLength) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				// 截取新字符串
				String newStr = str.substring(0, maxLength);
				editText.setText(newStr);
				editable = editText.getText();
				// 新字符串的长度
				int newLen = editable.length();
				// 旧光标位置超过字符串长度
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				// 设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
				return;
			}
			
			// For example, 100 characters leave "20字".
			int leftCount = maxLength - len;
			leftCountEditText.setText(leftCount + "字");
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	}

	@Override
	protected void onDestroy() {
		// The request exists only after a submit, so it can be null here.
		if (feedbackRequest != null) {
			feedbackRequest.release();
		}
		super.onDestroy();
	}

	/**
	 *  提交意见反馈
	 */
	final void submitFeedback() {
		hideKeyboard();
		String content = contentEditText.getText().toString();
		// The feedback is sent to CrashReportRequest.feedbackUrl with type 2 and the raw text.
		feedbackRequest = new CrashReportRequest(this,
				CrashReportRequest.feedbackUrl, 2, content);
		feedbackRequest.execute();
	}

	/**
	 * 影藏键盘
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// isActive gates the hide call on whether the input method is currently active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
