/*
 * Opens AddSeeDoctorRecordActivity for a result with request code 1, so the result comes back to
 * SeeDoctorRecordFragment's onActivityResult.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.AddSeeDoctorRecordActivity;

class AddSeeDoctorRecordClickListener implements View.OnClickListener {

    final SeeDoctorRecordFragment fragment;

    AddSeeDoctorRecordClickListener(SeeDoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, AddSeeDoctorRecordActivity.class);
        // The "count" extra is added only when the fragment's model is non-null, so the started
        // screen may receive no count at all.
        if (fragment.model != null) intent.putExtra("count", fragment.total);
        // noMoreShown is set before leaving the list, and SeeDoctorRecordRefreshListener resets it
        // to false on each pull.
        fragment.noMoreShown = true;
        fragment.startActivityForResult(intent, 1);
    }

}
