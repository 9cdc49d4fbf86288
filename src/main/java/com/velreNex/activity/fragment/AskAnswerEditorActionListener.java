/*
 * Handles the search key on the CircleAskAnswerFragment keyword field. It hides the soft keyboard,
 * stores the typed text as the fragment's keywords and reloads from the first entry as a
 * pull-down.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AskAnswerEditorActionListener implements TextView.OnEditorActionListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerEditorActionListener(CircleAskAnswerFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            fragment.keywords = fragment.keywordView.getText().toString();
            // TextUtils.isEmpty also accepts null, so after this keywords is a non-null string.
            if (TextUtils.isEmpty(fragment.keywords)) {
                fragment.keywords = "";
            }
            // "down" with index 0 restarts the list from the start rather than appending a page.
            fragment.pullType = "down";
            fragment.index = 0;
            fragment.loadData();
            return true;
        }
        // Other editor actions return false and are left to the default handling.
        return false;
    }
}
