/*
 * Shows the detail of one MyPublished item taken from the intent extra "publish". The item is
 * passed on to a MyPublishedDetailFragment placed in R.id.published_detail_fl. It travels as a
 * Serializable argument under the same "publish" key, so the fragment can read it from its
 * arguments. Header clicks go to PublishedDetailHeaderListener.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyPublishedDetailFragment;
import com.velreNex.dao.MyPublished;
import com.velreNex.widget.HeaderView;

public class MyPublishedDetailActivity extends BaseActivity {

	private HeaderView headerView;
	private MyPublished published;
	private MyPublishedDetailFragment detailFragment;
	private FragmentManager fragmentManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_published_detail;
	}

	@Override
	protected void initData() {
		published = (MyPublished) getIntent().getSerializableExtra("publish");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		Bundle b = new Bundle();
		b.putSerializable("publish", published);
		detailFragment = new MyPublishedDetailFragment();
		detailFragment.setArguments(b);
		fragmentManager = getSupportFragmentManager();
		// The fragment is attached only when the container is empty. Otherwise the new instance
		// and its bundle are built but never added, and the fragment already in place keeps
		// whatever arguments it was given.
		if (fragmentManager.findFragmentById(R.id.published_detail_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.published_detail_fl, detailFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new PublishedDetailHeaderListener(
				this));
	}

}
