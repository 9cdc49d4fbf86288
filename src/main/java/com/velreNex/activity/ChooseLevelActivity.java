package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * COPD 自测: starts the self-assessment chain (CAT, then mMRC, then the FEV1 level) as the
 * comprehensive assessment does (test type 1).
 */
public class ChooseLevelActivity extends BaseActivity {
	private HeaderView headerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_level;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new ChooseLevelBackListener(this));
		findViewById(R.id.start_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_btn) {
			Intent intent = new Intent(this, CatTestActivity.class);
			intent.putExtra(CatTestActivity.EXTRA_TEST_TYPE, 1);
			intent.putExtra("startTask", 1);
			startActivity(intent);
			finish();
		}
	}
}
