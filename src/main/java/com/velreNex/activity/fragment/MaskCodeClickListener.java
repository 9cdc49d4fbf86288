/*
 * Handles the send button for a verification code. With no mobile number entered, it shows a
 * prompt. Otherwise it disables the button, requests a code and restarts the fragment's countdown.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.R;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

class MaskCodeClickListener
    implements android.view.View.OnClickListener
{

    final FindPwdFragment fragment;

    MaskCodeClickListener(FindPwdFragment findPwdFragment)
    {
        fragment = findPwdFragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.send_maskCode_btn: 
            if (AppUtils.StringUtil.isEmpty(fragment.getMobile()))
            {
                DialogUtils.showMessage(fragment.context, "请输入手机号码");
            } else
            {
                // The button stays disabled until MaskCodeCountdownCallback.onFinish re-enables
                // it.
                fragment.sendCodeButton.setEnabled(false);
                fragment.requestIdentifyCode();
                fragment.cancelTimer();
                fragment.countDownTimer.start();
            }
            break;
        }
    }
}
