/*
 * Opens MyTaskTestWebActivity with the current test's URL, taken from the hosting MyTaskActivity,
 * as the "url" extra. The cast throws ClassCastException if the context is any other type.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.MyTaskActivity;
import com.velreNex.activity.MyTaskTestWebActivity;

class MyTaskWebClickListener implements View.OnClickListener {
    final MyTaskFragment fragment;

    MyTaskWebClickListener(MyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, MyTaskTestWebActivity.class);
        intent.putExtra("url", ((MyTaskActivity) fragment.context).currentTest.getUrl());
        fragment.startActivity(intent);
    }
}
