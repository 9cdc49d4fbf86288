/*
 * Hosts CirclePublishFragment in publish_fl under a header whose clicks go to
 * CirclePublishHeaderListener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.CirclePublishFragment;
import com.velreNex.widget.HeaderView;

/**
 * @ClassName CirclePublishActivity
 * @Description 健康圈发布界面
 */
public class CirclePublishActivity extends BaseActivity {
	
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private CirclePublishFragment publishFragment;

	@Override
	protected void initData() {
		// The fragment created here is committed only when publish_fl is still empty.
		fragmentManager = getSupportFragmentManager();
		publishFragment = new CirclePublishFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_publish;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		
		// Adds the fragment into publish_fl unless one was already restored there.
		if (fragmentManager.findFragmentById(R.id.publish_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.publish_fl, publishFragment);
			transaction.commit();
		}
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new CirclePublishHeaderListener(this));
	}

}
