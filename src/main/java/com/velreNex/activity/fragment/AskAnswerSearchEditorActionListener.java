/*
 * On the search key, hides the keyboard and starts a fresh search with the typed keywords. Paging
 * resets to index 0, the adapter is emptied and redrawn, and the list jumps to the top.
 * loadSearchData then runs and the loading view is shown.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AskAnswerSearchEditorActionListener implements TextView.OnEditorActionListener {

    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchEditorActionListener(CircleAskAnswerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            fragment.pullType = "down";
            fragment.keywords = fragment.keywordEdit.getText().toString();  //record keywords
            fragment.index = 0;
            // Clearing first means results for the previous keywords are not left on screen while
            // the new query loads.
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.getRefreshableView().setSelection(0);
            fragment.loadSearchData();
            fragment.loadingView.setVisibility(View.VISIBLE);
            // Returns true to consume the search action; other actions return false.
            return true;
        }
        return false;
    }
}
