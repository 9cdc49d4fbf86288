/*
 * Closes LungFunctionInstructionActivity when the header's left button is pressed; other header
 * buttons keep HeaderClickListener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class LungFunctionInstructionHeaderListener extends HeaderView.HeaderClickListener {
    final LungFunctionInstructionActivity activity;

    LungFunctionInstructionHeaderListener(LungFunctionInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
