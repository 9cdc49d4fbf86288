/*
 * When its field loses focus, checks login state and may redirect to the not-logged-in screen; the
 * redirect result is ignored.
 */
package com.velreNex.auth;

import android.view.View;

/**
 * 在{@link AuthEditText}失去焦点时检查用户登录状态
 */

class AuthEditTextFocusListener implements View.OnFocusChangeListener {
    final AuthEditText editText;

    AuthEditTextFocusListener(AuthEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点时不做处理
        if (hasFocus)
            return;

        // 重定向当未登录
        editText.auth.redirectIfLoggedOut();
    }
}
