/*
 * Lets the user edit a mood text of up to 120 characters and submit it. The "MODE" intent extra
 * prefills the text box, and the header and submit button hand their clicks to separate listener
 * classes. sendMood hides the keyboard and starts a mood-type CrashReportRequest, keeping its
 * handle so onDestroy can release it.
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
 * 编辑心情
 * 
 */
public class CompileMoodActivity extends BaseActivity {

    /**
     * Null until sendMood runs; each later submit replaces it, so onDestroy releases only the
     * latest request.
     */
    private CrashReportRequest submitRequest;

	private String mode;

	public static final int REQUEST_CODE = 102;

	private HeaderView header;

	EditText contentEditText;

	private Button submitButton;

	private EditText leftCountEditText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_compilemode;
	}

	@Override
	protected void initData() {
		super.initData();
		mode = getIntent().getStringExtra("MODE");
	}

	@Override
	protected void initViews() {

		header = (HeaderView) findViewById(R.id.headerView);
		contentEditText = (EditText) findViewById(R.id.content_et);
		submitButton = (Button) findViewById(R.id.submit_btn);
		leftCountEditText = (EditText) findViewById(R.id.left_count_et);

		contentEditText.setText(mode);
	}

	@Override
	protected void initListeners() {
		header.setOnHeaderClickListener(new CompileMoodHeaderListener(this));

		// There are two limits: the filter stops typing past 120 characters, and the watcher trims
		// any longer text that still gets in while keeping the remaining-count field current.
		contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(120) });
		contentEditText.addTextChangedListener(new LengthLimitWatcher(120,contentEditText));

		submitButton.setOnClickListener(new CompileMoodSaveListener(this));
	}

	@Override
	protected void onDestroy() {
		if (submitRequest != null) {
			submitRequest.release();
		}

		super.onDestroy();
	}

	/**
	 * 提交心情
	 */
	private void sendMood() {
		hideKeyboard();
		String mood = contentEditText.getText().toString();

        submitRequest = new CrashReportRequest(this, CrashReportRequest.TYPE_MOOD,
				2, mood);
        submitRequest.execute();
	}

	/**
	 * 隐藏输入法；
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 编辑框监听类
	 */
	class LengthLimitWatcher implements TextWatcher {

		private int maxLength = 0;
		private EditText editText = null;

		public LengthLimitWatcher(int maxLength, EditText editText){

			this.maxLength = maxLength;
			this.editText = editText;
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

			// Example: if the text reaches 125 characters with the cursor end at 125, it is cut to
			// its first 120 characters, and the old cursor end, now past the text, is clamped to
			// 120.
			if(len > maxLength)
			{
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				//截取新字符串
				String newStr = str.substring(0,maxLength);
				// setText fires onTextChanged again; that nested pass sees exactly 120 characters
				// and sets the count to "0字", which is why this branch returns without updating
				// it.
				editText.setText(newStr);
				editable = editText.getText();

				//新字符串的长度
				int newLen = editable.length();
				//旧光标位置超过字符串长度
				if(selEndIndex > newLen)
				{
					selEndIndex = editable.length();
				}
				//设置新光标所在的位置
				Selection.setSelection(editable, selEndIndex);
				return;

			}

			// Example: 30 characters leave 120 - 30 = 90, shown as "90字".
			int leftCount = maxLength - len;
			leftCountEditText.setText(leftCount+"字");


		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

}
