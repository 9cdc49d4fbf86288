/*
 * Shows a confirm dialog advising the user to measure before taking medication and with the same
 * peak-flow meter. PefTipCallback ignores the outcome.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.DialogUtils;

class PefTipClickListener implements View.OnClickListener {

    final RecordDiseaseFragment fragment;

    PefTipClickListener(RecordDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(fragment.context,"提示","请在用药前测试。尽可能使用同样的峰流速仪测量",new PefTipCallback(this));
    }


}
