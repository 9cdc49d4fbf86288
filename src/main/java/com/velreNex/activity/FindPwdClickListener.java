/*
 * One click handler for the find-password screen that branches on the clicked view's id. The
 * submit button runs checkAccount, and the code-not-received text opens RegistManualActivity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;

class FindPwdClickListener implements View.OnClickListener {

    final FindPwdActivity activity;

    FindPwdClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // getMaskCode and getLoginName run on every click before the id is checked, including
        // clicks on views that match neither branch.
        activity.getMaskCode();
        String loginName = activity.getLoginName();
        if (id == R.id.submit_btn) {
            activity.checkAccount();
        } else if (id == R.id.notrreceive_identifycode_tv) {

            Intent intent = new Intent();
            intent.setClass(activity, RegistManualActivity.class);
            // The login name is sent as the phone extra, and the title comes from the
            // find-password string resource.
            intent.putExtra("phone", loginName);
            intent.putExtra("title", (activity.getResources()
                    .getString(R.string.str_find_pwd_title)));
            activity.startActivity(intent);
        }
    }
}
