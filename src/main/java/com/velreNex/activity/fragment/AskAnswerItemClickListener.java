/*
 * Opens the detail screen for a tapped question entry. The entry goes both into the intent and
 * into the shared static CircleAskAnswerFragment.selectedAnswer.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.CircleAskAnswerDetailActivity;
import com.velreNex.dao.AskAnswer;

/** show detail */
class AskAnswerItemClickListener implements AdapterView.OnItemClickListener {

    final CircleAskAnswerFragment fragment;

    AskAnswerItemClickListener(CircleAskAnswerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.hideKeyboard();
        // The list position is one ahead of the adapter index, so position 1 maps to item 0; the
        // same shifted value is sent as the "position" extra.
        AskAnswer askAnswer = fragment.adapter.getItem(position - 1);
        CircleAskAnswerFragment.selectedAnswer = askAnswer;
        Intent intent = new Intent();
        intent.putExtra("askAnswer", askAnswer);
        intent.putExtra("position", position - 1);
        intent.setClass(fragment.context, CircleAskAnswerDetailActivity.class);
        // Started through the parent fragment with request code 101, so the result returns to the
        // parent fragment's onActivityResult.
        fragment.getParentFragment().startActivityForResult(intent, 101);
    }
}
