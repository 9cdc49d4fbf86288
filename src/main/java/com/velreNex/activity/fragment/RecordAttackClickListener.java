/*
 * Dispatches taps in RecordAttackFragment_new that pass the AuthOnClickListener check. The
 * datetime view opens the time picker for datetimeView, and the submit button calls submitRecord.
 * Any other view id is ignored.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.auth.AuthOnClickListener;

class RecordAttackClickListener extends AuthOnClickListener {
    final RecordAttackFragment_new fragment;

    RecordAttackClickListener(RecordAttackFragment_new fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAuthorizedClick(View v) {
        int id = v.getId();
        if (id == R.id.datetime_tv) {
            fragment.showTimePicker(fragment.datetimeView);
        } else if (id == R.id.submit_btn) {
            fragment.submitRecord();
        }
    }
}
