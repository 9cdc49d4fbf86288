/*
 * Dispatches taps in RecordAttackFragment_new that pass the auth check, the same way as
 * RecordAttackClickListener. Submit calls submitRecord and the datetime view opens showTimePicker;
 * other ids are ignored.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.auth.AuthOnClickListener;

class RecordAttackNewClickListener extends AuthOnClickListener {
    final RecordAttackFragment_new fragment;

    RecordAttackNewClickListener(RecordAttackFragment_new fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAuthorizedClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            fragment.submitRecord();
        } else if (v.getId() == R.id.datetime_tv) {
            fragment.showTimePicker(fragment.datetimeView);
        }
    }
}
