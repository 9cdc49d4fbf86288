/*
 * Edits the grandparents' allergy text, prefilled from the "grandpaAllergy" extra. A 200-character
 * InputFilter and GrandpaAllergyLengthWatcher cap the text, and the watcher writes the remaining
 * count. GrandpaAllergySaveListener handles the confirm button.
 */
package com.velreNex.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * 祖父母过敏史界面
 * 
 * 
 */
public class GrandpaAllergyActivity extends BaseActivity {

	private HeaderView headerView;// 标题栏
	private EditText leftCountEditText;// 剩余字数
	private Button confirmButton;// 确认按钮
	EditText allergyEditText;// 过敏史

	@Override
	protected int getLayoutId() {
		return R.layout.activity_grandpaallergy;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView)findViewById(R.id.headerView);
		leftCountEditText = (EditText)findViewById(R.id.left_count_et);

		allergyEditText = (EditText)findViewById(R.id.edit_grandpaAllergy_et);

		// 过敏史
		String grandpaAllergy = getIntent().getStringExtra("grandpaAllergy");
		// Without the extra the field keeps whatever the layout gives it.
		if (grandpaAllergy != null) {
			allergyEditText.setText(grandpaAllergy);
		}

		confirmButton = (Button)findViewById(R.id.personal_confirm_bt);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new GrandpaAllergyHeaderListener(
				this));
		allergyEditText.setFilters(
				new InputFilter[] { new InputFilter.LengthFilter(
						200) });
		allergyEditText.addTextChangedListener(new GrandpaAllergyLengthWatcher(
				200, allergyEditText));

		confirmButton.setOnClickListener(new GrandpaAllergySaveListener(this));
	}

	class GrandpaAllergyLengthWatcher implements TextWatcher {
		private int maxLength = 0;
		private EditText editText = null;

		public GrandpaAllergyLengthWatcher(int maxLength, EditText et) {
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
			// Reads the EditText directly, so the length is that of the whole current text.
			Editable editable = editText.getText();
			int len = editable.length();
			// For example, 205 characters with the cursor at 203 are cut to 200 with the cursor at
			// 200. The setText call re-enters this method at length 200, which shows "0字".
			if (len > maxLength) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				String newStr = str.substring(0, maxLength);// 截取新字符串
				editText.setText(newStr);
				editable = editText.getText();
				int newLen = editable.length();// 新字符串的长度
				if (selEndIndex > newLen) {// 旧光标位置超过字符串长度
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);// 设置新光标所在的位置
				return;
			}
			
			// For example, 150 characters leave "50字".
			int leftCount = maxLength - len;
			leftCountEditText.setText(leftCount + "字");
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	}
}
