/*
 * Shows the HTML instruction page of the monitor equipment held in FeeDoctorApplication inside a
 * VelreNexIntroFragment, with buttons that open the purchase screen, open the medicine warehouse
 * with "isAdd" set, or close. initData must run before initViews, because the fragment's "url"
 * argument is read from the equipment chosen there. The activity listens on the default EventBus
 * from initData until onDestroy, and finishes itself when a successful SaveSuccessModel arrives.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.VelreNexIntroFragment;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.SaveSuccessModel;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

/**
 * Hosts a VelreNexIntroFragment for the current equipment's HTML page, plus buy, add-medicine and
 * close buttons.
 */
public class InstructionActivity extends BaseActivity implements View.OnClickListener {
    private HeaderView headerView;
    private Button buyButton, addMedicineButton, closeButton;
    private MonitorEquipmentData monitorEquipmentData;
    private FragmentManager fragmentManager;

    private VelreNexIntroFragment instructionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Falls back to an empty MonitorEquipmentData when no equipment has been stored, so
        // getHtmlurl in initViews is called on a non-null object.
        if (FeeDoctorApplication.getEquipmentData() != null) {
            monitorEquipmentData = FeeDoctorApplication.getEquipmentData();
        } else {
            monitorEquipmentData = new MonitorEquipmentData();
        }
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        buyButton = (Button) findViewById(R.id.btn_buy_monitor);
        addMedicineButton = (Button) findViewById(R.id.btn_add_doctor_medicine);
        closeButton = (Button) findViewById(R.id.btn_close);

        instructionFragment = new VelreNexIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", monitorEquipmentData.getHtmlurl());
        instructionFragment.setArguments(bundle);
        fragmentManager = this.getSupportFragmentManager();
        // Adds the fragment only when rl_container is empty, so a fragment the FragmentManager
        // restored after recreation is not stacked with a second one.
        if (fragmentManager.findFragmentById(R.id.rl_container) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.rl_container, instructionFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new InstructionHeaderListener(this));

        buyButton.setOnClickListener(this);
        addMedicineButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    /**
     * EventBus delivers this on the main thread; the screen closes only when the save succeeded,
     * and failed saves are ignored.
     */
    public void onEventMainThread(SaveSuccessModel model) {
        if (model.saveSuccess) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_monitor: {
                startActivity(new Intent(InstructionActivity.this, BuyEquipmentActivity.class));
                break;
            }
            case R.id.btn_add_doctor_medicine: {
                Intent intent = new Intent(InstructionActivity.this, MedicineWareHouse.class);
                intent.putExtra("isAdd", true);
                startActivity(intent);
                break;
            }
            case R.id.btn_close: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so no further SaveSuccessModel events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
