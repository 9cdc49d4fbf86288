package com.velreNex.activity.fragment;

import android.view.View;

/**
 * A tap anywhere on the cough row flips coughCb to the opposite of its current checked state, so
 * tapping twice restores it.
 */
class CoughRowClickListener implements View.OnClickListener {

    CoughRowClickListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.coughCb.setChecked(!fragment.coughCb.isChecked());
    }

    final CopdTodySymptomFragment fragment;
}
