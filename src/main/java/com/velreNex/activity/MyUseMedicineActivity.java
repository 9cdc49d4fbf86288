/*
 * Medication management screen that starts with ControlMedicineFragment in R.id.fl_myuseMedicine
 * and a header whose right button reads "添加". The intent's "isHide" flag, false by default, is
 * copied into one Bundle that both fragments receive as arguments. The right button text is wired
 * to UseMedicineSubmitListener and the header to UseMedicineHeaderListener. AcuteMedicineFragment
 * is created and configured here, but only controlFragment is added by this class.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.fragment.AcuteMedicineFragment;
import com.velreNex.activity.fragment.ControlMedicineFragment;
import com.velreNex.widget.HeaderView;

/**
 * 文件名: MyUseMedicineActivity.java 类描述: 我的用药管理界面
 */
public class MyUseMedicineActivity extends BaseActivity {


	FragmentManager fragmentManager;

	public HeaderView headerView;

	Fragment controlFragment = new ControlMedicineFragment() ;
	Fragment acuteFragment = new AcuteMedicineFragment() ;

	/**
	 * Single-method callback stored in callback through setBackPressListener; each call to the
	 * setter replaces the previous listener.
	 */
	public static interface ActivityCallback {
		void onAction();
	}

    //监听信息类
	public ActivityCallback callback;
	//为外部程序提供添加监听的方法
	public void setBackPressListener(ActivityCallback listener){
		callback = listener;
	}
	private FeeDoctorApplication application;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myusemedicine;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		application =(FeeDoctorApplication)getApplication();
		boolean isHide = getIntent().getBooleanExtra("isHide", false);
		Bundle b = new Bundle();
		b.putBoolean("isHide", isHide);
		// Both fragments share the same Bundle instance, so they see the same "isHide" value.
		controlFragment.setArguments(b);
		acuteFragment.setArguments(b);
	}

	private void showRightButton(){
		headerView.setRightButtonVisiable(true);
		headerView.setRightButtonText("添加");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		showRightButton();
		// controlFragment is added only into an empty container, so a fragment already present,
		// such as a restored one, is not duplicated.
		if (fragmentManager.findFragmentById(R.id.fl_myuseMedicine) == null) {
			fragmentManager.beginTransaction()
					.add(R.id.fl_myuseMedicine, controlFragment)
						.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setTitleButtonEnable(true);
		headerView.getRightBtnTv().setOnClickListener(new UseMedicineSubmitListener(this));
		headerView.setOnHeaderClickListener(new UseMedicineHeaderListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
