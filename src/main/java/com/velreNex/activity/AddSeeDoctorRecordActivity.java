package com.velreNex.activity;

import android.os.Bundle;

import com.velreNex.R;
import com.velreNex.activity.fragment.AddSeeDoctorRecordFragment;
import com.velreNex.widget.HeaderView;

/**
 * 添加就诊记录: hosts AddSeeDoctorRecordFragment, which drives the header itself. The "count"
 * extra (records so far; 0 means a first visit) is handed on as its argument.
 */
public class AddSeeDoctorRecordActivity extends BaseActivity {
	private HeaderView headerView;

	public HeaderView getHeaderView() {
		return headerView;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_seedoctor;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.getRightBtnTv().setText("保存");
		if (getSupportFragmentManager().findFragmentById(R.id.publish_fl) == null) {
			AddSeeDoctorRecordFragment fragment = new AddSeeDoctorRecordFragment();
			Bundle args = new Bundle();
			args.putInt("count", getIntent().getIntExtra("count", 0));
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.publish_fl, fragment).commit();
		}
	}
}
