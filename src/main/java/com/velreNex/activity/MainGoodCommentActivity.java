/*
 * Shows a screen whose body is one MainGoodCommentFragment placed in the container layout, with
 * header clicks handled by GoodCommentHeaderListener. initListeners depends on initViews having
 * already looked up headerView.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MainGoodCommentFragment;
import com.velreNex.widget.HeaderView;

public class MainGoodCommentActivity extends BaseActivity{
	private MainGoodCommentFragment fragment;
	private HeaderView headerView;
	private FragmentManager fragmentManager;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main_good_comment;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		fragment = new MainGoodCommentFragment();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment the container already holds before adding the new one,
		// so the container never shows two.
		fragmentTransaction.replace(R.id.container_detail_fl, fragment);
		fragmentTransaction.commit();

	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new GoodCommentHeaderListener(this) );
	}
}
