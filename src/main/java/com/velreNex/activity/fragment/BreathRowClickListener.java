package com.velreNex.activity.fragment;

import android.view.View;

class BreathRowClickListener implements View.OnClickListener {

    BreathRowClickListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere on the breathing row flips breathHardCb to the opposite of its current
        // checked state, so tapping twice restores it.
        fragment.breathHardCb.setChecked(!fragment.breathHardCb.isChecked());
    }

    final CopdTodySymptomFragment fragment;
}
