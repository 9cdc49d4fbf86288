/*
 * Click handler that moves focus to the search field and asks the input method to show the soft
 * keyboard for it.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.activity.CircleAskAnswerSearchActivity;

class AskAnswerSearchFocusListener implements View.OnClickListener {
    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchFocusListener(CircleAskAnswerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, CircleAskAnswerSearchActivity.class);
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        fragment.keywordEdit.requestFocus();
        // show keyboard
        InputMethodManager inputManager = (InputMethodManager) fragment.context.getSystemService(fragment.context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for a plain show, not an implicit one.
        inputManager.showSoftInput(fragment.keywordEdit, 0);
    }
}
