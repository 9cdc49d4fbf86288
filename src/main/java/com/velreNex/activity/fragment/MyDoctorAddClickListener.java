/*
 * Opens AddSeeDoctorRecordActivity for a result with request code 1. The fragment's totalCount is
 * passed as "count" only when the fragment's model is set.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.AddSeeDoctorRecordActivity;

class MyDoctorAddClickListener implements View.OnClickListener {
    final MyDoctorFragment fragment;

    MyDoctorAddClickListener(MyDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, AddSeeDoctorRecordActivity.class);
        // Without a model, no count extra is sent.
        if (fragment.model != null) {
            intent.putExtra("count", fragment.totalCount);
        }
        fragment.startActivityForResult(intent, 1);
    }
}
