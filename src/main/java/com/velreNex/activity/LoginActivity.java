/*
 * Hosts the login form as a LoginFragment beneath a HeaderView whose clicks go to a
 * LoginHeaderListener. The activity itself holds no login logic.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.LoginFragment;
import com.velreNex.widget.HeaderView;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    private HeaderView headerView;
    private FragmentManager fragmentManager;
    private LoginFragment loginFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        // Adds a new LoginFragment into login_frg unless one was already restored there.
        loginFragment = new LoginFragment();
        fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.login_frg) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.login_frg, loginFragment);
            transaction.commit();
        }
    }


    @Override
    protected void initListeners() {
        // Runs the base listener setup first, then wires the header; headerView must already have
        // been found in initViews.
        super.initListeners();

        headerView.setOnHeaderClickListener(new LoginHeaderListener(this));

    }


}
