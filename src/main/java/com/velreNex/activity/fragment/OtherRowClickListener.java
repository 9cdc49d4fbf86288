package com.velreNex.activity.fragment;

import android.view.View;

/**
 * A tap anywhere on the "other" row flips otherCb to the opposite of its current checked state, so
 * tapping twice restores it.
 */
class OtherRowClickListener implements View.OnClickListener {

    OtherRowClickListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.otherCb.setChecked(!fragment.otherCb.isChecked());
    }

    final CopdTodySymptomFragment fragment;
}
