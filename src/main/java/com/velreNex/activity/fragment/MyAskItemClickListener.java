/*
 * Opens MyAskAnswerDetailActivity for the tapped question. It passes the question as "askAnswer"
 * and also keeps it in the static MyAskFragment.selectedAnswer.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.MyAskAnswerDetailActivity;
import com.velreNex.dao.MyAskAnswer;

class MyAskItemClickListener implements AdapterView.OnItemClickListener {
    final MyAskFragment fragment;

    MyAskItemClickListener(MyAskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of the adapter, so row 1 maps to item 0. The static field
        // is shared by every MyAskFragment.
        MyAskAnswer askAnswer = MyAskFragment.selectedAnswer = fragment.adapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("askAnswer", askAnswer);
        intent.setClass(fragment.context, MyAskAnswerDetailActivity.class);
        fragment.startActivity(intent);
    }
}
