/*
 * Edits one COPD diary item, chosen by the "TYPE" extra, by putting the matching fragment on the
 * only page of a pager. The header title depends on the type, and its clicks go to
 * CompileCopdHeaderListener. saveRecord stores a value in shared preferences and sends it with the
 * "date" extra through SaveDiaryRequest2. A successful SaveDiarySuccessModel event arriving
 * through EventBus closes the screen.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.AcuteBreakFragment;
import com.velreNex.activity.fragment.BreathHardIndexFragment;
import com.velreNex.activity.fragment.CopdTodySymptomFragment;
import com.velreNex.activity.fragment.EveryOxygenFragment;
import com.velreNex.activity.fragment.EverySportFragment;
import com.velreNex.adapter.ViewPagerFragmentAdapter;
import com.velreNex.mode.SaveDiarySuccessModel;
import com.velreNex.request.SaveDiaryRequest2;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.MainScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * @ClassName CompileCopdDiseaseActivity
 * @Description COPD记录显示
 */
public class CompileCopdDiseaseActivity extends BaseActivity {

	HeaderView headerView;
	private FragmentManager fragmentManager;
	int pendingIndex;

	/******************* ViewPager加载Fragment ******************/
	MainScrollViewPager mainViewPager;
	private ViewPagerFragmentAdapter pagerAdapter;
	ArrayList<Fragment> fragments = new ArrayList<>();
	/******************* ViewPager加载Fragment ******************/

	private FeeDoctorApplication app;
	int recordType;

	Fragment recordFragment;
	private SaveDiaryRequest2 saveRequest;

	private String recordDate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_disease;
	}

	@Override
	protected void initData() {
		// Registered here and unregistered in onDestroy, so onEventMainThread is only delivered
		// while this screen exists.
		EventBus.getDefault().register(this);

		Intent intent = getIntent();
		Bundle bundle = new Bundle();

		// TYPE must be 1 to 5. Any other value, including the default 0, leaves recordFragment
		// null before setArguments is called on it.
		recordType = intent.getIntExtra("TYPE", 0);
		recordDate = intent.getStringExtra("date");
		app = (FeeDoctorApplication) getApplication();
		fragmentManager = getSupportFragmentManager();

		switch (recordType) {
			case 1:
				recordFragment = new EveryOxygenFragment();
				// Type 1 forwards the OXYGENTIME string unchanged.
				bundle.putString("OXYGENTIME",
						intent.getStringExtra("OXYGENTIME"));
				break;
			case 2:
				recordFragment = new EverySportFragment();
				// Missing exercise extras are passed on as 0.
				int exerciseamount = intent.getIntExtra("EXERCISEAMOUNT", 0);
				int exerciseaim = intent.getIntExtra("EXERCISEAIM", 0);
				int exercisemost = intent.getIntExtra("EXERCISEMOST", 0);

				bundle.putInt("EXERCISEAMOUNT", exerciseamount);
				bundle.putInt("EXERCISEAIM", exerciseaim);
				bundle.putInt("EXERCISEMOST", exercisemost);
				break;
			case 3:
				recordFragment = new AcuteBreakFragment();
				break;
			case 4:
				recordFragment = new BreathHardIndexFragment();
				break;
			case 5:
				bundle.putString("SYMPTOM", intent.getStringExtra("SYMPTOM"));
				recordFragment = new CopdTodySymptomFragment();
				break;

			default:
				break;
		}

		recordFragment.setArguments(bundle);

		// This is the only page, at index 0.
		fragments.add(0, recordFragment);

	}

	@Override
	protected void initViews() {

		headerView = (HeaderView) findViewById(R.id.headerView);

		// Only types 5, 1 and 2 set a title and confirm text. Types 3 and 4 keep the layout's
		// header.
		if (recordType == 5) {
			headerView.setTitle(AppUtils.StringUtil.getString(R.string.str_log_symptom));
			headerView.getRightBtnTv().setText(
					AppUtils.StringUtil.getString(R.string.str_setting_confirm));
		} else if (recordType == 1) {
			headerView.setTitle(AppUtils.StringUtil
					.getString(R.string.every_bloodoxygen));
			headerView.getRightBtnTv().setText(
					AppUtils.StringUtil.getString(R.string.str_setting_confirm));
		} else if (recordType == 2) {
			headerView.setTitle(AppUtils.StringUtil
					.getString(R.string.str_record_meiriyundongliang));
			headerView.getRightBtnTv().setText(
					AppUtils.StringUtil.getString(R.string.str_setting_confirm));
		}

		/******************* ViewPager加载Fragment ******************/
		mainViewPager = (MainScrollViewPager) findViewById(R.id.mainViewpager);
		mainViewPager.setCanScroll(false);
		pagerAdapter = new ViewPagerFragmentAdapter(fragmentManager,
				mainViewPager, fragments);
		mainViewPager.setAdapter(pagerAdapter);
		/******************* ViewPager加载Fragment ******************/
	}

	@Override
	public void hideSoftInput() {
		// peekDecorView returns null before the window has a decor view, and then nothing is done.
		View decorView = this.getWindow().peekDecorView();
		if (decorView != null) {
			InputMethodManager inputmanger = (InputMethodManager)
					getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
		}
	}

	@Override
	protected void initListeners() {
		headerView
				.setOnHeaderClickListener(new CompileCopdHeaderListener(this));

	}

	final void afterLaunch() {

	}

	/**
	 * @param model
	 *            保存成功后关闭页面
	 */
	public void onEventMainThread(SaveDiarySuccessModel model) {
		// Only a successful save closes the screen, so a failed save leaves the entry open.
		if (model.isSuccess) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancels an unfinished save so that it does not outlive the screen.
		if (saveRequest != null) {
			saveRequest.cancel();
		}

	}

	public HeaderView getHeaderView() {
		return headerView;
	}

	/**
	 * The value is written to shared preferences under the same key before the request is sent.
	 * The request params are "key", "value" and "date", where "date" comes from the intent and may
	 * be null.
	 */
	final void saveRecord(String key, String record) {
		HashMap<String, Object> params = new HashMap();
		params.put("key", key);
		params.put("value", record);
		SharedPrefsHelper.getInstance(this).putString(key, record);
		params.put("date", recordDate);
		saveRequest = new SaveDiaryRequest2(this, params);
		saveRequest.execute();
	}
}
