/*
 * Updates the send-code button while a CountdownTimer runs. Each tick writes the remaining time
 * into the str_regist_maskcode_sending_btn format, and finishing re-enables the button and
 * restores its label.
 */
package com.velreNex.activity.fragment;

import android.content.res.Resources;

import com.velreNex.R;
import com.velreNex.step.CountdownTimer;

class RegistMaskCodeCountdownListener implements CountdownTimer.CountdownListener {

    final RegistFinishFragment fragment;

    RegistMaskCodeCountdownListener(RegistFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.sendMaskCodeBtn.setEnabled(true);
        fragment.sendMaskCodeBtn.setText(R.string.str_regist_maskcode_btn);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Resources resources = fragment.context.getResources();
        String format = resources.getString(R.string.str_regist_maskcode_sending_btn);
        // millisUntilFinished is passed to the format as the long it arrives as, so the string's
        // placeholder must accept a long.
        String text = String.format(format, millisUntilFinished);
        fragment.sendMaskCodeBtn.setText(text);
    }

}
