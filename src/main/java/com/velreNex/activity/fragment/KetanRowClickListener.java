package com.velreNex.activity.fragment;

import android.view.View;

/**
 * A tap anywhere on the row flips ketanCb to the opposite of its current checked state, so tapping
 * twice restores it.
 */
class KetanRowClickListener implements View.OnClickListener {

    KetanRowClickListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ketanCb.setChecked(!fragment.ketanCb.isChecked());
    }

    final CopdTodySymptomFragment fragment;
}
