/*
 * Starts AddSeeDoctorRecordActivity for a result with request code 1 from the detail fragment.
 * totalCount goes along as "count" only when detailModel is non-null.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.AddSeeDoctorRecordActivity;

class MyDoctorDetailAddClickListener implements View.OnClickListener {
    final MyDoctorDetialFragment fragment;

    MyDoctorDetailAddClickListener(MyDoctorDetialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, AddSeeDoctorRecordActivity.class);
        if (fragment.detailModel != null) {
            intent.putExtra("count", fragment.totalCount);
        }
        fragment.startActivityForResult(intent, 1);
    }
}
