package com.velreNex.activity;

import android.os.Bundle;

import com.velreNex.R;
import com.velreNex.activity.fragment.MultiImageSelectorFragment;

import java.util.ArrayList;

/**
 * 图片选择: hosts MultiImageSelectorFragment with the caller's extras ("show_camera",
 * "max_select_count", "select_count_mode", "default_list") as its arguments. selectedList holds
 * the chosen paths; confirm returns them under "select_result", cancel returns nothing.
 */
public class MultiImageSelectorActivity extends BaseActivity {
	public ArrayList<String> selectedList = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_multi_image_selector;
	}

	@Override
	protected void initData() {
		ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
		if (defaults != null) {
			selectedList.addAll(defaults);
		}
	}

	@Override
	protected void initViews() {
		if (getSupportFragmentManager().findFragmentById(R.id.image_grid) == null) {
			MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
			Bundle args = getIntent().getExtras();
			fragment.setArguments(args != null ? args : new Bundle());
			getSupportFragmentManager().beginTransaction().add(R.id.image_grid, fragment).commit();
		}
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.btn_back).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.commit).setOnClickListener(new ConfirmClickListener(this));
	}
}
