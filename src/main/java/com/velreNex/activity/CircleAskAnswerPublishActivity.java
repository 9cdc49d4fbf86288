/*
 * Hosts CircleAskAnswerPublishFragment in publish_fl under a header whose clicks go to
 * AskAnswerPublishHeaderListener.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.CircleAskAnswerPublishFragment;
import com.velreNex.widget.HeaderView;

/**
 * @ClassName CircleAskAnswerPublishActivity
 * @Description 问答圈发布提问界面
 */
public class CircleAskAnswerPublishActivity extends BaseActivity {

	private HeaderView headerView;
	private FragmentManager fragmentManager;
	private CircleAskAnswerPublishFragment publishFragment;
	
	@Override
	protected void initData() {
		// A fresh fragment is created on every initData and committed in initViews.
		fragmentManager = getSupportFragmentManager();
		publishFragment = new CircleAskAnswerPublishFragment();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_askanswer_publish;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		
		// Each call puts a fresh publish fragment into publish_fl, in place of any restored one.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.publish_fl, publishFragment);
		transaction.commit();
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AskAnswerPublishHeaderListener(this));
	}

}
