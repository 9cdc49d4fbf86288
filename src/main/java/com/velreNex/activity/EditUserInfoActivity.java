/*
 * Hosts EditUserInfoFragment in the userinfo_fl container under a header whose right button reads
 * "保存". The fragment receives the intent's MainMeModel in its argument bundle under "mainMeModel",
 * and getHeaderView exposes the header to other code.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.EditUserInfoFragment;
import com.velreNex.mode.MainMeModel;
import com.velreNex.widget.HeaderView;

public class EditUserInfoActivity extends BaseActivity {

	private FragmentManager fragmentManager;
	private EditUserInfoFragment userInfoFragment;
	private HeaderView headerView;
	private MainMeModel mainMeModel;
	public String fromPage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_user_info;
	}

	@Override
	protected void initViews() {
		fromPage = getIntent().getStringExtra("from");
		fragmentManager = getSupportFragmentManager();
		Bundle bundle = new Bundle();
		// Stores whatever mainMeModel holds at this point. That field is assigned in initData.
		bundle.putSerializable("mainMeModel", mainMeModel);
		userInfoFragment = new EditUserInfoFragment();
		userInfoFragment.setArguments(bundle);
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("保存");
		// Adds the fragment only when the container is empty, so a fragment the manager has
		// already restored is not added a second time.
		if (fragmentManager.findFragmentById(R.id.userinfo_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.userinfo_fl, userInfoFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		// Reads the serialized MainMeModel from the intent.
		mainMeModel = (MainMeModel) getIntent().getSerializableExtra("mainMeModel");
	}

	public HeaderView getHeaderView() {
		return headerView;
	}
}
