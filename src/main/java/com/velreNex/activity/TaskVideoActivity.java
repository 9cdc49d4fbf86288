/*
 * Shows the video list for one task by building a TaskVideoFragment, passing it the "taskId" and
 * "startDate" extras from the launching intent as arguments, and placing it in the publish_fl
 * container. The fragment and fragment manager are created in initData and used in initViews, so
 * initData has to run first. Header clicks go to a TaskVideoHeaderListener that gets this
 * activity.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.TaskVideoFragment;
import com.velreNex.widget.HeaderView;

/**
 * @Description: TODO(加载视频列表fragment)
 */

public class TaskVideoActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private HeaderView headerView;
    private TaskVideoFragment initListener;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seedoctor;
    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        fragmentManager = getSupportFragmentManager();
        initListener = new TaskVideoFragment();
        Intent intent = getIntent();
        // With no "taskId" extra the fragment receives 0. A missing "startDate" is passed on as
        // null.
        long taskId = intent.getLongExtra("taskId",0);
        String startDate= intent.getStringExtra("startDate");
        bundle.putLong("taskId", taskId);
        bundle.putString("startDate",startDate);
        initListener.setArguments(bundle);
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // Using replace rather than add swaps out any fragment already in publish_fl.
        transaction.replace(R.id.publish_fl, initListener);
        transaction.commit();
    }

    public void onEventMainThread(String s) {

    }
    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new TaskVideoHeaderListener(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public HeaderView getHeaderView() {
        // Returns null until initViews has looked up the header.
        return this.headerView != null ? this.headerView : null;
    }


}
