/*
 * Shows one task video by wrapping the TaskVideo from the intent's "item" extra in the arguments
 * of a TaskVideoDeatilFragment and placing that fragment in publish_fl. initData builds the
 * fragment and fragment manager that initViews then commits, so that order is required. Header
 * clicks go to a TaskVideoDetailHeaderListener.
 */
package com.velreNex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.TaskVideoDeatilFragment;
import com.velreNex.dao.TaskVideo;
import com.velreNex.widget.HeaderView;

public class TaskVideoDeatilActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private HeaderView headerView;
    private TaskVideoDeatilFragment initListener;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seedoctor;
    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        fragmentManager = getSupportFragmentManager();
        initListener = new TaskVideoDeatilFragment();
        // The object is read under "item" but handed on under "taskVideo". If the extra is
        // missing, null is passed to the fragment.
        TaskVideo taskVideo =(TaskVideo) getIntent().getSerializableExtra("item");
        bundle.putSerializable("taskVideo", taskVideo);
        initListener.setArguments(bundle);
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        // This replaces any fragment already held by publish_fl.
        transaction.replace(R.id.publish_fl, initListener);
        transaction.commit();

    }

    public void onEventMainThread(String s) {

    }
    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new TaskVideoDetailHeaderListener(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stays null until initViews has run.
     */
    public HeaderView getHeaderView() {
        return this.headerView != null ? this.headerView : null;
    }


}
