/*
 * Edits a note of at most 30 characters and returns it to the caller as the "note" extra with
 * RESULT_OK. A LengthFilter caps typing at 30. LengthLimitWatcher trims any longer text, keeps the
 * cursor in range and writes the remaining count into leftCountEditText on each change.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

public class EditNoteActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	EditText noteEditText;
	private EditText leftCountEditText;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_editnote;
	}
	
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		noteEditText = (EditText) findViewById(R.id.edit_note_et);
		leftCountEditText = (EditText) findViewById(R.id.left_count_et);
		confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				finish();
			}
			
		});
		
		// The filter and the watcher both use 30, so changing the limit means changing both.
		noteEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
		// The count field is written only on text changes, so it keeps its layout text until the
		// first edit.
		noteEditText.addTextChangedListener(new LengthLimitWatcher(30,noteEditText));
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent backIntent = new Intent();
				backIntent.putExtra("note", noteEditText.getText().toString());
				setResult(RESULT_OK, backIntent);
				finish();
			}
			
		});
	}
	
	//接受并校验输入框输入的字符长度
	class LengthLimitWatcher implements  TextWatcher{
			/**
			 * The limit and the field this watcher trims and reads from.
			 */
			private int maxLength = 0;
			private EditText editText = null;
			
			public LengthLimitWatcher(int maxLength,EditText editText){
				this.maxLength = maxLength;
				this.editText = editText;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The text is read from the EditText rather than from s, so the watcher works on
				// the field's current content.
				Editable editable = editText.getText();
				int length = editable.length();
				//判断当前长度是否大于限制长度
				if(length > maxLength){
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					//截取新的字符串
				    String newStr = str.substring(0, maxLength);
				    // setText replaces the Editable, so it is fetched again before the cursor is
				    // moved.
				    editText.setText(newStr);
				    editable = editText.getText();				    
				    //新字符串新的字符串长度大于光标所在位置
				    int newLen = editable.length();
				    // The cursor is clamped to the trimmed length: 35 characters with the cursor
				    // at 35 become 30 characters with the cursor at 30.
				    if(selEndIndex > newLen){
				    	selEndIndex = editable.length();				    	
					}			    
				    //设置新光标所在位子
				    Selection.setSelection(editable,selEndIndex);	
				}
				// Uses the length measured at the top of this call; 12 characters shows "18字".
				int i = maxLength - length;
				leftCountEditText.setText(i +"字");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		}
}
