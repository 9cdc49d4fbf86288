/*
 * Shows one of two reminder-editing fragments in container_fl and lets the user switch between
 * them. initData reads a serialized adapter item from the intent. initViews copies that item's
 * consultaionSet and useMedicineSet into one Bundle shared by both fragments, then adds the
 * fragment chosen by viewType. setBackPressListener later swaps the fragments by tag. currentType
 * records which fragment is showing, 1 for use-medicine and 2 for consultation, and initViews
 * needs initData to have run first.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.fragment.ConsulationFragment;
import com.velreNex.activity.fragment.UseMedicineFragment;
import com.velreNex.adapter.ConsuMedicineAdapter;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.DialogUtils.DialogListItem;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ConsuMedicineEditActivity extends BaseActivity {
    private HeaderView headerView;
    private UseMedicineFragment useMedicineFragment;
    private ConsulationFragment consulationFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts at 2 because when the intent brings no item, initViews shows the consultation
     * fragment without assigning currentType, so the field already matches what is on screen.
     */
    private int currentType = 2;

    private RelativeLayout containerLayout;
    TextView titleView;
    private ConsuMedicineAdapter.AdapterConsuMedicine consuMedicine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumedicine_add;
    }

    @Override
    protected void initData() {
        // Stays null when the intent carries no adapterConsuMedicine extra. initViews then hands
        // both fragments an empty Bundle and shows the consultation fragment.
        consuMedicine = (ConsuMedicineAdapter.AdapterConsuMedicine) getIntent().getSerializableExtra("adapterConsuMedicine");
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        titleView = headerView.getHeaderTitleTv();

        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        if (consuMedicine != null) {
            bundle.putSerializable("consultaionSet", consuMedicine.consultaionSet);
            bundle.putSerializable("useMedicineSet", consuMedicine.useMedicineSet);
        }

        useMedicineFragment = new UseMedicineFragment();
        useMedicineFragment.setArguments(bundle);

        consulationFragment = new ConsulationFragment();
        consulationFragment.setArguments(bundle);

        // After the activity is recreated, the FragmentManager restores the fragment it already
        // holds in container_fl, so adding again would stack a second one. The fresh instances in
        // the fields are then used only if setBackPressListener finds no fragment under a tag and
        // has to add one.
        if (fragmentManager.findFragmentById(R.id.container_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (consuMedicine != null) {
                // viewType 0 selects the use-medicine fragment. Any other value, such as 1, falls
                // to the consultation fragment.
                if (consuMedicine.viewType == 0) {
                    transaction.add(R.id.container_fl, useMedicineFragment, "useMedcine");
                    currentType = 1;
                } else {
                    transaction.add(R.id.container_fl, consulationFragment, "consulation");
                    currentType = 2;
                }
            } else {
                transaction.add(R.id.container_fl, consulationFragment, "consulation");
            }

            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new ConsuMedicineEditBackListener(this));
    }

    /**
     * Offers ids 1 and 2, the same values that setBackPressListener compares with currentType.
     */
    private void showRemindTypeDialog() {
        List<DialogListItem> list = new ArrayList<>();
        DialogListItem medicineItem = new DialogListItem(1, "服药");
        DialogListItem consultItem = new DialogListItem(2, "复诊");

        list.add(medicineItem);
        list.add(consultItem);

        DialogUtils.showListDialog(this, "选择提醒类型", list, new ConsuMedicineEditSelectCallback(this));
    }

    void setBackPressListener(DialogListItem item) {
        // Example: with currentType 2 and item.id 1, the consultation fragment is detached, and
        // the use-medicine fragment is attached if the manager knows its tag or added otherwise.
        // currentType then becomes 1. Detach keeps the instance in the manager, so switching back
        // finds it by tag and reattaches the same instance.
        if (item.id != currentType) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (item.id == 1) {
                Fragment consulation = fragmentManager.findFragmentByTag("consulation");
                if (consulation != null) {
                    transaction.detach(consulation);
                }

                Fragment useMedcine = fragmentManager.findFragmentByTag("useMedcine");
                if (useMedcine != null) {
                    transaction.attach(useMedcine);
                } else {
                    transaction.add(R.id.container_fl, useMedicineFragment, "useMedcine");
                }
            } else if (item.id == 2) {
                Fragment useMedcine = fragmentManager.findFragmentByTag("useMedcine");
                if (useMedcine != null) {
                    transaction.detach(useMedcine);
                }

                Fragment consulation = fragmentManager.findFragmentByTag("consulation");
                if (consulation != null) {
                    transaction.attach(consulation);
                } else {
                    transaction.add(R.id.container_fl, consulationFragment, "consulation");
                }
            }
            // currentType changes only after the commit. An id other than 1 or 2 commits a
            // transaction with no operations but is still stored.
            transaction.commit();
            currentType = item.id;
        }
    }
}
