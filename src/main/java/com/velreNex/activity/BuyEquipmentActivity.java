/*
 * Hosts BuyEquipmentFragment to show the purchase page for the current monitoring device. initData
 * takes the device data held by FeeDoctorApplication, or an empty MonitorEquipmentData when none
 * is set. initViews passes that data's buy URL to the fragment as the "url" argument and switches
 * the title when the device type is "2". The left header button only finishes the screen.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.BuyEquipmentFragment;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HeaderView.OnHeaderClickListener;

/**
 * 说明:购买设备
 */
public class BuyEquipmentActivity extends BaseActivity {
	private HeaderView headerView;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private BuyEquipmentFragment equipmentFragment;
	private MonitorEquipmentData equipmentData;
	private Bundle args;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_equipment;
	}

	@Override
	protected void initData() {
		super.initData();
		if (FeeDoctorApplication.getEquipmentData() != null) {
			equipmentData = FeeDoctorApplication.getEquipmentData();
		} else {
			equipmentData = new MonitorEquipmentData();
		}
	}
	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		if ("2".equals(equipmentData.getDevicetype())) {
			headerView.setTitle(R.string.aceBandBuy);
		}
		equipmentFragment= new BuyEquipmentFragment();
		args = new Bundle();
		args.putString("url", equipmentData.getTobuyurl());
		equipmentFragment.setArguments(args);
		fm = getSupportFragmentManager();
		// Adds the fragment only when the container is empty, so a restored activity that already
		// holds one does not get a second copy; in that case the fragment built above goes unused.
		if (fm.findFragmentById(R.id.rl_container) == null) {
			ft = fm.beginTransaction();
			ft.add(R.id.rl_container, equipmentFragment);
			ft.commit();
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new OnHeaderClickListener(){

			@Override
			public void onRightClick(View view) {
			}

			@Override
			public void onLeftClick(View view) {
				BuyEquipmentActivity.this.finish();
			}
			
		});
	}
}
