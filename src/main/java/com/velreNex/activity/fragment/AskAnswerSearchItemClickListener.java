/*
 * Opens the detail screen for a tapped search result. The result goes into the intent and also
 * into the static CircleAskAnswerFragment.selectedAnswer shared with the main list.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.CircleAskAnswerDetailActivity;
import com.velreNex.dao.AskAnswer;

class AskAnswerSearchItemClickListener implements AdapterView.OnItemClickListener {

    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchItemClickListener(CircleAskAnswerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is one ahead of the adapter index, so position 1 reads item 0.
        AskAnswer askAnswer = fragment.adapter.getItem(position - 1);
        CircleAskAnswerFragment.selectedAnswer = askAnswer;

        Intent intent = new Intent();
        intent.putExtra("askAnswer", askAnswer);
        intent.putExtra("position", position - 1);
        intent.setClass(fragment.context, CircleAskAnswerDetailActivity.class);
        // A plain startActivity, unlike the main list's click listener, so no result comes back
        // here.
        fragment.startActivity(intent);
    }
}
