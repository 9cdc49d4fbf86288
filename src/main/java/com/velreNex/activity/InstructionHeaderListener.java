package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class InstructionHeaderListener extends HeaderView.HeaderClickListener {
    final InstructionActivity activity;

    InstructionHeaderListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // The left header button closes the instruction screen.
        activity.finish();
    }
}
