/*
 * Caps an EditText at maxLength characters and keeps a counter TextView showing the current length
 * over the limit, for example "3/10". The constructor writes the initial count. onTextChanged
 * truncates text that is too long and refreshes the counter; the other two callbacks do nothing.
 */
package com.velreNex.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthTextWatcher implements TextWatcher {
	private int maxLength = 0;
	private TextView counterView = null;
	private EditText editText = null;
	public MaxLengthTextWatcher(int maxLength, EditText editText,TextView showNumTv) {
		this.maxLength=maxLength;
		this.counterView =showNumTv;
		this.editText=editText;
		
		counterView.setText(editText.getText().length()+ "/" + maxLength);	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
			
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {
		Editable editable = editText.getText();
		// 当输入字符个数超过限制的大小时，进行截断操作
		int len = editable.length();
		// Keeps the first maxLength characters, so text inserted in the middle pushes characters
		// off the end; for example, with a limit of 5, "abcdefg" with the cursor at 7 becomes
		// "abcde" with the cursor at 5.
		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, maxLength);
			// setText replaces the Editable, so it is fetched again before the cursor and the
			// counter use it.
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

		}
		counterView.setText(editable.length()+ "/" + maxLength);
	}

}
