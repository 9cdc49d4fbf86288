/*
 * Introduction screen whose content is a VelreNexIntroFragment loading the "url" extra. Two
 * buttons open SyncDoctorSchemeActivity, with extras naming this screen as the source, or
 * SupportHospitalActivity. The screen registers on EventBus and finishes itself when a successful
 * FinishModel arrives.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.velreNex.R;
import com.velreNex.activity.fragment.VelreNexIntroFragment;
import com.velreNex.mode.FinishModel;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import de.greenrobot.event.EventBus;

/**
 * 费用康复守护加载界面
 * 
 */
public class VelreNexIntroduceActivity extends BaseActivity implements
		View.OnClickListener {

	private HeaderView headerView; // 标题栏
	private Button syncSchemeButton;
	private Button supportHospitalButton;

	// 显示页面内容的fragment
	private FragmentManager fragmentManager;
	private VelreNexIntroFragment introFragment;

	private String url;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_velrenex_intro;
	}

	@Override
	protected void initData() {
		super.initData();
		EventBus.getDefault().register(this);
		// initListeners reads this url, so it must be set here first.
		url = getIntent().getStringExtra("url");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		syncSchemeButton = (Button) findViewById(R.id.btn_sync_scheme);
		supportHospitalButton = (Button) findViewById(R.id.btn_support_hospital);
		syncSchemeButton.setOnClickListener(this);
		supportHospitalButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView
				.setOnHeaderClickListener(new VelreNexIntroduceHeaderListener(
						this));

		fragmentManager = getSupportFragmentManager();
		introFragment = new VelreNexIntroFragment();
		Bundle bundle = new Bundle();
		// The fragment is added only with a non-empty url and an empty container. Otherwise the
		// container stays empty or keeps the restored fragment, and the new fragment is dropped.
		if (!CalendarUtils.isEmpty(url) && fragmentManager.findFragmentById(R.id.rl_container) == null) {
			bundle.putString("url", url);
			introFragment.setArguments(bundle);
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.add(R.id.rl_container, introFragment);
			transaction.commit();
		}

	}

	/**
	 * Any successful FinishModel posted on the default bus closes this screen.
	 */
	public void onEventMainThread(FinishModel finishModel) {
		if (finishModel.isSuccess) {
			VelreNexIntroduceActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Stays null for unknown ids, so nothing is launched.
		Class<?> cls = null;
		switch (v.getId()) {
		case R.id.btn_sync_scheme:
			cls = SyncDoctorSchemeActivity.class;
			// Tells the scheme screen it is not in the registration flow and which screen opened
			// it.
			intent.putExtra("isRegist", false);
			intent.putExtra("from", "VelreNexIntroduceActivity");
			break;
		case R.id.btn_support_hospital:
			cls = SupportHospitalActivity.class;
			break;
		default:
			break;
		}
		if (cls != null) {
			intent.setClass(VelreNexIntroduceActivity.this, cls);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
