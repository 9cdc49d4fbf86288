/*
 * Handles the register button. A click on regist_btn asks the fragment to verify its stored
 * identifyCode for loginName, and clicks from any other view id are ignored.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.R;

class RegistSubmitClickListener implements View.OnClickListener {

    final RegistFinishFragment fragment;

    RegistSubmitClickListener(RegistFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regist_btn:
                fragment.verifyIdentifyCode(fragment.loginName, fragment.identifyCode);
                break;
        }
    }

}
