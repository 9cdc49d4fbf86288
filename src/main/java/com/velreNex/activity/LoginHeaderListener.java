package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class LoginHeaderListener extends HeaderView.HeaderClickListener {
    final LoginActivity activity;

    LoginHeaderListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // hideSoftInput runs first, while the activity is still open, then it finishes.
        activity.hideSoftInput();
        activity.finish();
    }
}
