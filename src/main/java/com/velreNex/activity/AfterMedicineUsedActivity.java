/*
 * Screen where the user writes a short note about how they felt after taking medicine, then
 * returns it to the caller. initListeners limits the note to 20 characters in two ways: an
 * InputFilter, and a LengthLimitWatcher that also writes the remaining count into leftCountEdit on
 * every change. finishWithResult puts the text into the result intent and closes the screen.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.HeaderView;

/**
 * 服药后用药状况
 */
public class AfterMedicineUsedActivity extends BaseActivity {

    private HeaderView header;
    private EditText usedEditText;
    private EditText leftCountEdit;
    private Button submitButton;
    /**
     * Result code for every finish through finishWithResult, with or without text; callers read
     * the isWritten extra to tell the two cases apart.
     */
    public static final int RESULT_WRITTEN = 1;
    /**
     * Matches the isWritten extra sent by the last finishWithResult call.
     */
    private boolean written = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftermedicineused;
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        usedEditText = (EditText) findViewById(R.id.after_medicine_used_et);
        leftCountEdit = (EditText) findViewById(R.id.left_count_et);
        submitButton = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new AfterMedicineHeaderListener(this));
        // The filter blocks input past 20 characters before it reaches the field. The watcher
        // below uses the same limit, so its counter and its truncation agree with the filter.
        usedEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

        usedEditText.addTextChangedListener(new LengthLimitWatcher(20, usedEditText));
        submitButton.setOnClickListener(new AfterMedicineClickListener(this));

    }

    /**
     * Example: text "头晕" gives state "头晕" and isWritten true, while an empty field gives state ""
     * and isWritten false. Both cases use RESULT_WRITTEN and finish at once.
     */
    public void finishWithResult() {
        String result = usedEditText.getText().toString();
        Intent intent = new Intent();
        if (!StringUtil.isEmpty(result)) {
            written = true;
            intent.putExtra("state", result);
            intent.putExtra("isWritten", written);
            setResult(RESULT_WRITTEN, intent);
            finish();
        } else {
            written = false;
            intent.putExtra("state", "");
            intent.putExtra("isWritten", written);
            setResult(RESULT_WRITTEN, intent);
            finish();
        }

    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // First toggles the soft input, then hides it against the focused view's window if the
        // manager reports an active input. A focused view must exist in that case, because its
        // window token is read.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * TextWatcher that keeps editText at no more than maxLength characters and shows how many
     * remain in the outer activity's leftCountEdit.
     */
    class LengthLimitWatcher implements TextWatcher {

        private int maxLength = 0;
        private EditText editText = null;

        public LengthLimitWatcher(int length,EditText edit) {
            maxLength = length;
            editText = edit;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field's current text instead of s, so it sees the text after the change.
            Editable editable = editText.getText();
            int len = editable.length();
            // Over the limit, it keeps the first maxLength characters and puts the cursor back,
            // clamped to the new end. Example with maxLength 20: 22 characters with the cursor at
            // 22 become 20 characters with the cursor at 20. setText calls this watcher again, and
            // that nested pass sees 20 characters and updates the counter, so the return below can
            // skip it.
            if (len > maxLength) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                String newStr = str.substring(0, maxLength);
                editText.setText(newStr);
                editable = editText.getText();
                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
                return;
            }

            // Example: 15 characters with maxLength 20 shows "(可输入5字）".
            int leftCount = maxLength - len;
            leftCountEdit.setText("(可输入" + leftCount + "字）");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
