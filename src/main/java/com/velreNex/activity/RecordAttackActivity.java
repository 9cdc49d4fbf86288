/*
 * Hosts RecordAttackFragment1 and passes the "date" intent extra to it as the "date" argument.
 * initData reads the date and creates the fragment. initViews attaches the arguments and puts the
 * fragment into container_fl. initListeners wires the header back listener.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.RecordAttackFragment1;
import com.velreNex.widget.HeaderView;

public class RecordAttackActivity extends BaseActivity{
	
	private HeaderView headerView;
	
	private FragmentManager fragmentManager;
	
	private RecordAttackFragment1 attackFragment;
	
	Fragment fragment;
	
	private String date;

	@Override
	protected void initData() {
		date = getIntent().getStringExtra("date");
		fragmentManager = this.getSupportFragmentManager();
		fragment = new RecordAttackFragment1();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_record_attack;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		//给fragment传递参数
		Bundle data = new Bundle();
		data.putString("date", date);
		// Arguments are set before the commit, while the fragment is not yet attached. A missing
		// extra is passed on as a null string.
		fragment.setArguments(data);
		ft.replace(R.id.container_fl, fragment);
		ft.commit();
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RecordAttackBackListener(this));
	}
}
