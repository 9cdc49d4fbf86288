/*
 * Hosts two disease-record fragments in a MainScrollViewPager. initData creates them at indices 0
 * and 1, and initViews gives them to ViewPagerFragmentAdapter and opens index 1. The header gets a
 * listener built around this activity. Date texts from the calendar fragment become the header
 * title, and getHeaderView gives the header to other code.
 */
package com.velreNex.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.RecordCalendarFragment;
import com.velreNex.activity.fragment.RecordCOPDDiseaseFragment;
import com.velreNex.activity.fragment.RecordDiseaseFragment;
import com.velreNex.adapter.ViewPagerFragmentAdapter;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.MainScrollViewPager;

import java.util.ArrayList;

/****
 * 疾病信息记录页面
 * **/
public class RecordDiseaseActivity extends BaseActivity implements RecordCalendarFragment.OnDateTextListener {
	MainScrollViewPager viewPager;
	private FragmentManager fragmentManager;
	private HeaderView headerView;
	private ViewPagerFragmentAdapter pagerAdapter;
	private FeeDoctorApplication app;
	int pageIndex;
	/**
	 * Index order matters: 0 is RecordDiseaseFragment and 1 is RecordCOPDDiseaseFragment, which
	 * setCurrentItem(1) opens first.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_disease;
	}

	@Override
	protected void initData() {
		app = (FeeDoctorApplication) getApplication();
		fragmentManager = getSupportFragmentManager();
		RecordDiseaseFragment recordDiseaseFragment = new RecordDiseaseFragment();
		RecordCOPDDiseaseFragment recordCOPDDiseaseFragment = new RecordCOPDDiseaseFragment();
		fragments.add(0, recordDiseaseFragment);
		fragments.add(1, recordCOPDDiseaseFragment);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		viewPager = (MainScrollViewPager) findViewById(R.id.mainViewpager);
		// setCanScroll(false) is applied before the adapter is set.
		viewPager.setCanScroll(false);
		pagerAdapter = new ViewPagerFragmentAdapter(fragmentManager,
				viewPager, fragments);
		viewPager.setAdapter(pagerAdapter);
		// Starts on the COPD fragment, not on index 0.
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RecordDiseaseHeaderListener(
				RecordDiseaseActivity.this));

	}

	/** The calendar's month shows in the header, as the main screen shows it. */
	@Override
	public void onDateText(String date) {
		headerView.setTitle(date);
	}

	final void placeholder() {

	}

	/**
	 * Returns the header found in initViews; this is null until initViews has run.
	 */
	public HeaderView getHeaderView() {
		return headerView;
	}

}
