/*
 * Opens CircleAskAnswerSearchActivity on click. No extras are passed and no result is awaited, so
 * the search screen reports nothing back to this fragment.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.CircleAskAnswerSearchActivity;

/** show search page */
class AskAnswerOpenSearchListener implements View.OnClickListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerOpenSearchListener(CircleAskAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CircleAskAnswerSearchActivity.class);
        fragment.startActivity(intent);
    }
}
