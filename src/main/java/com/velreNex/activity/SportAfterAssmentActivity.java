/*
 * Hosts SportAfterAssmentFragment in the publish_fl container under a header whose clicks go to
 * SportAfterAssmentHeaderListener. initData creates the fragment manager and fragment, which
 * initViews then needs.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.SportAfterAssmentFragment;
import com.velreNex.widget.HeaderView;

public class SportAfterAssmentActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private SportAfterAssmentFragment assessmentFragment;
	private HeaderView headerView;
	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		assessmentFragment = new SportAfterAssmentFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sport_assment;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		// After recreation the manager may already hold a restored fragment, so a new one is added
		// only when the container is empty.
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, assessmentFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new SportAfterAssmentHeaderListener(this));
	}
}
