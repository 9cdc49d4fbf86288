/*
 * Edits the family allergy history as free text of at most 200 characters, prefilled from the
 * parentAllergy intent extra, with a counter of characters left; back and confirm actions go to
 * separate listener classes.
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
 * 家族过敏史
 */
public class ParentAllergyActivity extends BaseActivity {
  /** 头部返回键 */
  private HeaderView header;

  EditText allergyEdit;
  private EditText leftCountEdit;
  private Button confirmButton;

  @Override protected int getLayoutId() {
    return R.layout.activity_parentallergy;
  }

  @Override protected void initViews() {
    header = (HeaderView) findViewById(R.id.headerView);
    leftCountEdit = (EditText) findViewById(R.id.left_count_et);
    allergyEdit = (EditText) findViewById(R.id.edit_parentAllergy_et);

    String allergyHistory = this.getIntent().getStringExtra("parentAllergy");
    if (allergyHistory != null) {
      allergyEdit.setText(allergyHistory);
    }
    confirmButton = (Button) findViewById(R.id.personal_confirm_bt);
  }

  @Override protected void initListeners() {
    header.setOnHeaderClickListener(new ParentAllergyBackListener(this));

    // The LengthFilter blocks input past 200, and the watcher also trims and refreshes the
    // counter; both are given 200.
    allergyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
    allergyEdit.addTextChangedListener(new LengthLimitWatcher(200, allergyEdit));
    confirmButton.setOnClickListener(new ParentAllergySaveClickListener(this));
  }

  class LengthLimitWatcher implements TextWatcher {
    private int maxLength = 0;
    private EditText editText = null;

    /**
     * Constructor.
     *
     * @param maxLen the maximum length allowable
     * @param editText the watched input
     */
    public LengthLimitWatcher(int maxLen, EditText editText) {
      maxLength = maxLen;
      this.editText = editText;
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      Editable eidtable = editText.getText();
      int len = eidtable.length();

      // Trims to maxLength and puts the cursor back at its old spot, or at the new end if that
      // spot is gone. setText calls this method again, but the trimmed length is no longer above
      // maxLength, so the nested call does not trim.
      if (len > maxLength) {
        int selEndIndex = Selection.getSelectionEnd(eidtable);
        String str = eidtable.toString();
        //截取新字符串
        String newStr = str.substring(0, maxLength);
        editText.setText(newStr);
        eidtable = editText.getText();

        //新字符串的长度
        int newLen = eidtable.length();
        //旧光标位置超过字符串长度
        if (selEndIndex > newLen) {
          selEndIndex = eidtable.length();
        }
        //设置新光标所在的位置
        Selection.setSelection(eidtable, selEndIndex);
      }

      // Shows characters left, e.g. 150 typed with a limit of 200 gives 50字.
      leftCountEdit.setText((maxLength - len) + "字");
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void afterTextChanged(Editable s) {
    }
  }
}
