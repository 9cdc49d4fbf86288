/*
 * Hosts a medicine-list fragment. The record-medicine list under "medicines1" and the "isHide"
 * flag are read from the launching intent and copied into the fragment's arguments under the same
 * keys. The fragment then replaces whatever is in the container. The header's right button is
 * relabelled and made visible, its taps go to an add listener, and other header clicks go to a
 * separate listener; both listeners receive this activity.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyAcuteMedicineFragment;
import com.velreNex.dao.Medicine;
import com.velreNex.dao.RecordMedicine;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

/**
 * @Description 我的药品列表
 */
public class MyAcuteMedicineActivity extends BaseActivity {
	/**
	 * Created together with the activity, so it already exists when initViews sets its arguments
	 * and commits it.
	 */
	Fragment fragment = new MyAcuteMedicineFragment();
	ArrayList<RecordMedicine> recordMedicines;
	ArrayList<Medicine> medicines;
	/**
	 * Stays null until setBackPressListener is called.
	 */
	public Callback callback;
	private HeaderView headerView;
	
	private boolean hidden;

	public static interface Callback {
		public abstract void onComplete();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_myacutemedicine;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.getRightBtnTv().setText("添加");
		Intent intent = getIntent();
		recordMedicines = (ArrayList<RecordMedicine>) intent
				.getSerializableExtra("medicines1");
		// Defaults to false when the launching intent carries no "isHide" extra.
		hidden = intent.getBooleanExtra("isHide", false);
		Bundle bundle = new Bundle();
		bundle.putSerializable("medicines1", recordMedicines);
		bundle.putBoolean("isHide", hidden);
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_container, fragment).commit();
	}

	@Override
	protected void initListeners() {
		headerView.setRightButtonVisiable(true);
		headerView.getRightBtnTv()
				.setOnClickListener(new AcuteMedicineAddClickListener(this));
		headerView
				.setOnHeaderClickListener(new AcuteMedicineHeaderListener(this));
	}


	public void setBackPressListener(Callback callback) {
		this.callback = callback;
	}

}
