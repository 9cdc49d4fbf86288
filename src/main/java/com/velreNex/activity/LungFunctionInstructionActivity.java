/*
 * Shows the lung-function instruction page: a web-content fragment loaded with the monitor's HTML
 * url, plus a close button. initData must run before initViews, because initViews reads the url
 * from monitorData. The buy-monitor button is hidden, so closing is the only action left on
 * screen. How the screen is closed depends on the "enter" extra read at start-up.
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
import com.velreNex.widget.HeaderView;

public class LungFunctionInstructionActivity extends BaseActivity implements View.OnClickListener {

	public static final int DEFAULT_ENTER_TYPE = 0x01;
	
	public static final String ENTER_EXTRA = "enter";

	private HeaderView headerView;

	private Button closeButton;
	private Button buyMonitorButton;

	private VelreNexIntroFragment instructionFragment;

	private FragmentManager fragmentManager;

	private MonitorEquipmentData monitorData;

	private int enterType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lung_instruction;
	}

	@Override
	protected void initData() {
		super.initData();

		Intent intent = getIntent();
		// A missing "enter" extra gives 0. With 0, the close button only finishes this screen.
		enterType = intent.getIntExtra(ENTER_EXTRA, 0);
		// Falls back to an empty MonitorEquipmentData so that monitorData is never null when
		// initViews calls getHtmlurl.
		if (FeeDoctorApplication.getEquipmentData() != null) {
			monitorData = FeeDoctorApplication.getEquipmentData();
		} else {
			monitorData = new MonitorEquipmentData();
		}

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		buyMonitorButton = (Button) findViewById(R.id.btn_buy_monitor);
		closeButton = (Button) findViewById(R.id.btn_close);

		//这里屏蔽购买监测仪器入口
		buyMonitorButton.setVisibility(View.GONE);
		
		instructionFragment = new VelreNexIntroFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", monitorData.getHtmlurl());
		instructionFragment.setArguments(bundle);

		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace, rather than add, removes whatever fragment is already in rl_container before
		// the instruction fragment goes in.
		transaction.replace(R.id.rl_container, instructionFragment);
		transaction.commit();

	}

	@Override
	protected void initListeners() {
		super.initListeners();

		headerView
				.setOnHeaderClickListener(new LungFunctionInstructionHeaderListener(
						this));
		buyMonitorButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_buy_monitor:
			intent = new Intent(this, BuyEquipmentActivity.class);
			break;
		case R.id.btn_close:
			// Any nonzero enterType, including DEFAULT_ENTER_TYPE (1), opens the connect-equipment
			// screen. This screen finishes in either case.
			if (enterType != 0) {
				intent = new Intent(this, ConnectLungEquipmentActivity.class);
			}
			finish();
			break;
		}

		// startActivity runs after finish(); the new screen is still launched, because finish only
		// marks this activity to close.
		if (intent != null) {
			startActivity(intent);
		}
	}

}
