package com.velreNex.activity.fragment;

import android.view.View;

/**
 * Shows the text cursor in otherEt once the field is tapped. Nothing in this class hides it again.
 */
class OtherEditClickListener implements View.OnClickListener {

    OtherEditClickListener(CopdTodySymptomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.otherEt.setCursorVisible(true);
    }

    final CopdTodySymptomFragment fragment;
}
