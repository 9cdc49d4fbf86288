/*
 * Hosts the doctor-record image publishing fragment in publish_fl. initData copies three intent
 * extras into the fragment's arguments. initViews adds the fragment unless one is already there,
 * and initListeners wires the header and sets its title. initData must run before initViews.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.DoctorRecordImagePublishFragment;
import com.velreNex.widget.HeaderView;

public class DoctorRecordImagePublishActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private DoctorRecordImagePublishFragment publishFragment;

    private HeaderView headerView;

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        publishFragment = new DoctorRecordImagePublishFragment();
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // Missing extras fall back to 0 for Type and treatmentrecordid and to null for
        // strAgeNames. Each is forwarded under the same key it was read with.
        int type = intent.getIntExtra("Type", 0);
        String strAgeNames = intent.getStringExtra("strAgeNames");
        long treatmentrecordid = intent.getLongExtra("treatmentrecordid", 0);
        bundle.putLong("treatmentrecordid", treatmentrecordid);
        bundle.putInt("Type", type);
        bundle.putString("strAgeNames", strAgeNames);
        publishFragment.setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctorrecord_publish;
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        // After recreation the manager restores the existing fragment in publish_fl, so this check
        // avoids adding a second copy.
        if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.publish_fl, publishFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new DoctorRecordImageBackListener(this));
        headerView.setTitle("选择图片");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
