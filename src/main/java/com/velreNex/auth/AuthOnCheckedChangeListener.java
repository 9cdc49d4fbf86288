/*
 * Base switch listener: turning a switch on checks login state and may redirect, and then the
 * subclass callback runs for every change.
 */
package com.velreNex.auth;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * 开关被选中时检查用户的登录状态，未登录则跳转到未登录页面。
 */
public abstract class AuthOnCheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {
    private Context context;
    private Auth auth;

    public AuthOnCheckedChangeListener(Context context) {
        this.context = context;
        this.auth = new Auth(this.context);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the change to checked is tested, so unchecking never redirects. The redirect result
        // is discarded, so the subclass callback below still runs after a redirect.
        if (isChecked) {
            // 询问是否用户已登录
            auth.redirectIfLoggedOut();
        }

        // 通过自定义实现
        onAuthorizedCheckedChanged(buttonView, isChecked);
    }

    /**
     * 每次选中状态改变都会回调，不论用户是否已登录。
     *
     * @param buttonView
     * @param isChecked
     */
    public abstract void onAuthorizedCheckedChanged(CompoundButton buttonView,
                                                    boolean isChecked);
}
