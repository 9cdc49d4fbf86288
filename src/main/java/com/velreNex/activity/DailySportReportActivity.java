/*
 * Shows the daily sport report fragment in container_fl below a header. initData creates the
 * fragment manager and the fragment that initViews needs. initViews places the fragment with
 * replace before initListeners wires the header.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.DailySportReportFragment;
import com.velreNex.widget.HeaderView;

public class DailySportReportActivity extends BaseActivity {

    private HeaderView headerView;
    private FragmentManager fragmentManager;
    private DailySportReportFragment reportFragment;

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        reportFragment = new DailySportReportFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sport_report;
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears any fragment already in container_fl, leaving only this one.
        transaction.replace(R.id.container_fl, reportFragment);
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new DailySportReportBackListener(this));
    }

}
