/*
 * Handles the keyboard's search key for the answer list. It hides the soft keyboard, copies the
 * typed text into the fragment's keyword, and reloads the list from the first page. Any other
 * editor action returns false, so the default handling still runs.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 搜索事件
 */
class BreathHardIndexEditorActionListener implements TextView.OnEditorActionListener {

    final BreathHardIndexFragment fragment;

    BreathHardIndexEditorActionListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only while the input method is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(
                        v.getApplicationWindowToken(), 0);
            }
            fragment.keyword = fragment.keywordEdit.getText().toString();
            if (TextUtils.isEmpty(fragment.keyword)) {
                fragment.keyword = "";
            }
            // A new search always starts from the first page and replaces the list.
            fragment.pullType = "down";
            fragment.pageIndex = 0;
            // loadAnswers reads keyword, pullType and pageIndex from the fragment, so all three
            // must be set before this call.
            fragment.loadAnswers();
            // Returning true consumes the search action so the input method does not process it
            // again.
            return true;
        }
        return false;
    }
}
