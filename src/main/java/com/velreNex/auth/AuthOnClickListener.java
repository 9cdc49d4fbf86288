/*
 * Base click listener that runs the subclass handler only when a user id is stored, and otherwise
 * lets Auth open the not-logged-in screen instead.
 */
package com.velreNex.auth;

import android.content.Context;
import android.view.View;

/**
 * 如果用户已登录，则执行点击处理；如果没有，
 * 用户将被重定向到{@link com.velreNex.activity.UnLoginActivity}，不再继续处理点击。
 */
public abstract class AuthOnClickListener implements View.OnClickListener {
    private Context context;
    private Auth auth;

    public AuthOnClickListener(Context context) {
        this.context = context;
        this.auth = new Auth(this.context);
    }

    @Override
    public void onClick(View v) {
        // 仅在已登录时执行点击处理
        if (!auth.redirectIfLoggedOut()) {
            onAuthorizedClick(v);
        }
    }

    /**
     * 只有在用户已登录时才回调点击事件
     */
    protected abstract void onAuthorizedClick(View v);
}
