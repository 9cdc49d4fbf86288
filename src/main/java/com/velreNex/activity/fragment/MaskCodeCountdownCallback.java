package com.velreNex.activity.fragment;

import com.velreNex.R;
import com.velreNex.step.CountdownTimer;

/**
 * Updates the send-code button while the verification code countdown runs.
 */
class MaskCodeCountdownCallback implements CountdownTimer.CountdownListener
  {

    final FindPwdFragment fragment;

    MaskCodeCountdownCallback(FindPwdFragment findpwdfragment)
    {
        fragment = findpwdfragment;
    }

    @Override
    public void onFinish()
    {
        fragment.sendCodeButton.setEnabled(true);
        // When the countdown ends, the button becomes clickable again and shows its original
        // label.
        fragment.sendCodeButton.setText(R.string.str_regist_maskcode_btn);
    }

    @Override
    public void onTick(long l)
    {
        String s = fragment.context.getResources().getString(R.string.str_regist_maskcode_sending_btn);
        Object aobj[] = new Object[1];
        aobj[0] = Long.valueOf(l);
        // The string resource must hold one format slot for the remaining value l.
        String s1 = String.format(s, aobj);
        fragment.sendCodeButton.setText(s1);
    }
}
