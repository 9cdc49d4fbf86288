/*
 * Second registration step: takes the loginName and identifycode extras sent by RegistActivity and
 * hands them, under the same keys, as arguments to a RegistFinishFragment hosted in this screen.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.RegistFinishFragment;
import com.velreNex.widget.HeaderView;

/**
 * 填写昵称和密码
 */
public class RegistFinishActivity extends BaseActivity {
    private String loginName;
    private String identifyCode;
    private HeaderView headerView;
    private RegistFinishFragment registFinishFragment;
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_finish;
    }

    @Override
    protected void initData() {
        // Appends to the shared list that RegistActivity cleared, without clearing it again.
        MainActivity.activities.add(this);
        Intent intent = getIntent();
        loginName = intent.getStringExtra("loginName");
        // Either value is null if the launching intent did not carry that extra.
        identifyCode = intent.getStringExtra("identifycode");

    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("loginName", loginName);
        bundle.putString("identifycode", identifyCode);
        registFinishFragment = new RegistFinishFragment();
        registFinishFragment.setArguments(bundle);
        // When the container already holds a fragment, as after recreation, the fragment built
        // above is not added and the existing one keeps the arguments it was created with.
        if (fragmentManager.findFragmentById(R.id.regist_perfect_frg) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.regist_perfect_frg, registFinishFragment);
            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new RegistFinishHeaderListener(this));
    }

}
