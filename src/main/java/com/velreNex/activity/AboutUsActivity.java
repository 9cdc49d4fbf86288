/*
 * Shows the app version with a "V" prefix under a header whose back click is handled by
 * AboutUsBackListener.
 */
package com.velreNex.activity;

import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

/**
 * 关于我们: shows the app version.
 */
public class AboutUsActivity extends BaseActivity {
	private HeaderView headerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initViews() {
		// The header is kept in a field because initListeners uses it.
		headerView = (HeaderView) findViewById(R.id.headerView);
		((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.AppInfo.getVersionName(this));
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AboutUsBackListener(this));
	}
}
