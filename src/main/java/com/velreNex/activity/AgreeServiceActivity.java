/*
 * Shows the user agreement by placing one AgreeServiceFragment in the webtest_fl container and
 * setting the header title. initViews depends on the fragmentManager and fragment created in
 * initData, and BaseActivity.onCreate calls initData first.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.AgreeServiceFragment;
import com.velreNex.dao.MyTask;
import com.velreNex.widget.HeaderView;

/**
 * 用户协议
 */
public class AgreeServiceActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private FrameLayout container;
    private AgreeServiceFragment fragment;
    private HeaderView header;
    private MyTask task;
    private String pendingTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreeservice;
    }

    @Override
    protected void initData() {
        getIntent();
        fragmentManager = getSupportFragmentManager();
        // A new fragment is built on every creation, but it is added only when the container is
        // empty.
        fragment = new AgreeServiceFragment();
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        container = (FrameLayout) findViewById(R.id.webtest_fl);
        // After recreation, the FragmentManager restores the earlier fragment into this container,
        // so this check stops a second copy from being stacked on top.
        if (fragmentManager.findFragmentById(R.id.webtest_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.webtest_fl, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new AgreeServiceBackListener(this));
        header.setTitle("用户协议");
    }

}
