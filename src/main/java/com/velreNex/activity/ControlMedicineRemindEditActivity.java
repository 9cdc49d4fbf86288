/*
 * Edits a medication reminder through a use-medicine fragment, with a consultation fragment
 * available as a second view in the same container_fl. initData reads a serialized adapter item.
 * initViews shares its consultaionSet and useMedicineSet through one Bundle given to both
 * fragments and adds one of them. setBackPressListener swaps the two by tag. currentType, 1 for
 * use-medicine and 2 for consultation, tracks what is shown, and initViews relies on initData
 * having set consuMedicine.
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
import com.velreNex.adapter.ControlMedicineRemindAdapter;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.DialogUtils.DialogListItem;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class ControlMedicineRemindEditActivity extends BaseActivity {
    private HeaderView headerView;
    private UseMedicineFragment useMedicineFragment;
    private ConsulationFragment consulationFragment;
    private FragmentManager fragmentManager;
    /**
     * Starts at 1 because initViews shows the use-medicine fragment without assigning currentType
     * when no item arrived in the intent.
     */
    private int currentType = 1;

    private RelativeLayout containerLayout;
    TextView titleView;
    private ControlMedicineRemindAdapter.AdapterConsuMedicine consuMedicine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_controlmedicine_add;
    }

    @Override
    protected void initData() {
        consuMedicine = (ControlMedicineRemindAdapter.AdapterConsuMedicine) getIntent().getSerializableExtra("adapterConsuMedicine");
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

        // Skipped when the FragmentManager has restored a fragment into container_fl after
        // recreation, which prevents a duplicate. setBackPressListener looks fragments up by tag
        // first, so the restored instances are reused.
        if (fragmentManager.findFragmentById(R.id.container_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (consuMedicine != null) {
                // 此页面始终显示服药提醒
                consuMedicine.viewType = 0;
                // viewType was set to 0 just above, writing into the object received from the
                // intent, so this branch adds the use-medicine fragment and sets currentType to 1.
                if (consuMedicine.viewType == 0) {
                    transaction.add(R.id.container_fl, useMedicineFragment, "useMedcine");
                    currentType = 1;
                } else {
                    transaction.add(R.id.container_fl, consulationFragment, "consulation");
                    currentType = 2;
                }
            } else {
                // With no intent item, the Bundle is empty and the use-medicine fragment receives
                // neither set.
                transaction.add(R.id.container_fl, useMedicineFragment, "useMedcine");
            }

            transaction.commit();
        }

    }

    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new ControlMedicineRemindEditBackListener(this));
    }

    /**
     * Builds a two-entry list with ids 1 and 2, matching the currentType values, and gives
     * DialogUtils a callback object bound to this activity.
     */
    private void showRemindTypeDialog() {
        List<DialogListItem> list = new ArrayList<>();
        DialogListItem medicineItem = new DialogListItem(1, "服药");
        DialogListItem consultItem = new DialogListItem(2, "复诊");

        list.add(medicineItem);
        list.add(consultItem);

        DialogUtils.showListDialog(this, "选择提醒类型", list, new ControlMedicineRemindEditSelectCallback(this));
    }

    void setBackPressListener(DialogListItem item) {
        // A choice equal to currentType does nothing. Example: for item.id 2 while currentType is
        // 1, the use-medicine fragment is detached but kept in the manager. The consultation
        // fragment is reattached if its tag is found, or added from the field otherwise, and
        // currentType becomes 2.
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
            // currentType is updated only after commit. For any id besides 1 or 2, the committed
            // transaction holds no operations.
            transaction.commit();
            currentType = item.id;
        }
    }
}
