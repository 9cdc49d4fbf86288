/*
 * Hosts a single reminder fragment in consultation_fl under a header. initData creates the
 * fragment manager and the fragment, initViews places the fragment with a replace transaction, and
 * initListeners attaches the header listener, so initData must run before initViews.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.ControlMedicineRemindFragment;
import com.velreNex.widget.HeaderView;

// 控药提醒
public class ControlMedicineRemindActivity extends BaseActivity {

    private HeaderView headerView;
    private FragmentManager fragmentManager;
    private ControlMedicineRemindFragment remindFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controlmedicine_set;
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        remindFragment = new ControlMedicineRemindFragment();
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in consultation_fl, so running initViews
        // again leaves one fragment rather than a stack.
        transaction.replace(R.id.consultation_fl, remindFragment);
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new ControlMedicineRemindBackListener(this));
    }

    /**
     * Public so other code can reach the header created in initViews. It returns null before
     * initViews runs.
     */
    public HeaderView getHeaderView() {
        return headerView;
    }
}
