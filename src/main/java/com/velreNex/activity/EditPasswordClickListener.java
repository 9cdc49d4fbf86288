/*
 * Passes each click straight to EditPasswordActivity.submitPasswordChange. The listener itself
 * holds no checks or state.
 */
package com.velreNex.activity;

import android.view.View;

class EditPasswordClickListener implements View.OnClickListener {

    final EditPasswordActivity activity;

    EditPasswordClickListener(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPasswordChange();
    }
}
