/*
 * Shows ConsuMedicineFragment in the consultation_fl container under a header bar. initData
 * creates the fragment manager and fragment, initViews attaches the fragment, and initListeners
 * wires the header.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.ConsuMedicineFragment;
import com.velreNex.widget.HeaderView;

public class ConsuMedicineActivity extends BaseActivity {


    private HeaderView headerView;
    private FragmentManager fragmentManager;
    private ConsuMedicineFragment consuMedicineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_set;
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // A new fragment is built on every call but is used only if the container turns out to be
        // empty in initViews.
        consuMedicineFragment = new ConsuMedicineFragment();

    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) this.findViewById(R.id.headerView);// 标题
        // Uses add rather than replace, and only adds when consultation_fl does not already
        // hold a fragment.
        if (fragmentManager.findFragmentById(R.id.consultation_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.consultation_fl, consuMedicineFragment);
            transaction.commit();
        }
    }


    @Override
    protected void initListeners() {
        // Header clicks go to ConsuMedicineBackListener, which holds this activity.
        headerView.setOnHeaderClickListener(new ConsuMedicineBackListener(this));
    }
}
