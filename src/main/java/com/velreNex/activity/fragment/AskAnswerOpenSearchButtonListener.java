/*
 * Click handler that launches CircleAskAnswerSearchActivity from the fragment's context, with no
 * extras and no result expected. It behaves exactly as AskAnswerOpenSearchListener does.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.CircleAskAnswerSearchActivity;

class AskAnswerOpenSearchButtonListener implements View.OnClickListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerOpenSearchButtonListener(CircleAskAnswerFragment circleAskAnswerFragment) {
        this.fragment = circleAskAnswerFragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CircleAskAnswerSearchActivity.class);
        fragment.startActivity(intent);
    }
}
