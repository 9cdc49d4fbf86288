/*
 * Drives the send button's label during a countdown. Each tick formats the remaining value into a
 * string resource. Finishing restores the original label and re-enables the button that
 * MaskCodeClickListener disabled.
 */
package com.velreNex.activity.fragment;

import com.velreNex.R;
import com.velreNex.step.CountdownTimer;

class MaskCodeCountdownCallback implements CountdownTimer.CountdownListener
  {

    final FindPwdFragment fragment;

    MaskCodeCountdownCallback(FindPwdFragment findPwdFragment)
    {
        fragment = findPwdFragment;
    }

    @Override
    public void onFinish()
    {
        fragment.sendCodeButton.setEnabled(true);
        fragment.sendCodeButton.setText(R.string.str_regist_maskcode_btn);
    }

    @Override
    public void onTick(long remainingSeconds)
    {
        String pattern = fragment.context.getResources().getString(R.string.str_regist_maskcode_sending_btn);
        Object args[] = new Object[1];
        // With a pattern such as %d秒 and 30 left, the label reads 30秒.
        args[0] = Long.valueOf(remainingSeconds);
        // The string resource must hold one format slot for the remaining value remainingSeconds.
        String text = String.format(pattern, args);
        fragment.sendCodeButton.setText(text);
    }
}
