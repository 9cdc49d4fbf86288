/*
 * Hosts a WareHouseFragment in the publish_fl container under a header whose right button is
 * hidden. Header and save button clicks go to WareHouseHeaderListener and
 * MedicineConfirmClickListener. initData must run before initViews, because initViews uses the
 * fragmentManager that initData sets. isAdd comes from the EXTRA_IS_ADD intent extra.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.widget.Button;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.WareHouseFragment;
import com.velreNex.widget.HeaderView;

public class MedicineWareHouse extends BaseActivity {
	private HeaderView headerView;
	WareHouseFragment wareHouseFragment;
	FragmentManager fragmentManager;
	public FeeDoctorApplication app;
	public static final String EXTRA_IS_ADD = "isAdd";
	boolean isAdd=false;
	private Button saveButton;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_medicine_ware_house;
	}

	
	@Override
	protected void initViews() {
		wareHouseFragment = new WareHouseFragment();
		headerView = (HeaderView) findViewById(R.id.headerView);
        saveButton = (Button) findViewById(R.id.save_btn);
		headerView.setRightButtonVisiable(false);
		// A fresh fragment is added only when the container is empty, so a recreated activity
		// reuses the restored fragment instead of stacking a second one. The intent extras become
		// the new fragment's arguments.
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			fragmentManager.beginTransaction().add(R.id.publish_fl,wareHouseFragment).commit();
			wareHouseFragment.setArguments(getIntent().getExtras());
		} else {
			wareHouseFragment = (WareHouseFragment) fragmentManager.findFragmentById(R.id.publish_fl);
		}
	}

	@Override
	protected void initData() {
		fragmentManager = this.getSupportFragmentManager();
		app = (FeeDoctorApplication) this.getApplication();
		isAdd = getIntent().getBooleanExtra(EXTRA_IS_ADD, false);
	}

	@Override
	protected void initListeners() {
		headerView.setTitleButtonEnable(true);
		headerView.setOnHeaderClickListener(new WareHouseHeaderListener(this));
		saveButton.setOnClickListener(new MedicineConfirmClickListener(this));

	}
}
