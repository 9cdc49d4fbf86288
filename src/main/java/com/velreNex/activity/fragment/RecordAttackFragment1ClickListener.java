/*
 * Dispatches taps in RecordAttackFragment1 that pass the AuthOnClickListener check. The submit
 * button calls submitAttack, and the datetime view opens pickDate for dateTimeTv. Any other id is
 * ignored.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.auth.AuthOnClickListener;

class RecordAttackFragment1ClickListener extends AuthOnClickListener {
    final RecordAttackFragment1 fragment;

    RecordAttackFragment1ClickListener(RecordAttackFragment1 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAuthorizedClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            fragment.submitAttack();
        } else if (v.getId() == R.id.datetime_tv) {
            fragment.pickDate(fragment.dateTimeTv);
        }
    }
}
