/*
 * Shows one collected item. The MyCollect from the intent is handed to a detail fragment through
 * its arguments. Each time the activity resumes, a read request is sent with the item's
 * information id under "articleId". Header clicks go to a listener bound to this activity.
 */
package com.velreNex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyCollectDetailFragment;
import com.velreNex.dao.MyCollect;
import com.velreNex.request.provider.MainArticleReadRequestProvider;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

public class MyCollectDetailActivity extends BaseActivity {
	private FragmentManager fragmentManager;
	private MyCollectDetailFragment fragment;
	private HeaderView headerView;
	private com.velreNex.request.Request articleRequest;
	private MyCollect collect;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_collect_detail;
	}

	@Override
	protected void initData() {
		collect = (MyCollect) getIntent().getSerializableExtra("collect");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		Bundle args = new Bundle();
		args.putSerializable("collect", collect);
		fragment = new MyCollectDetailFragment();
		fragment.setArguments(args);
		fragmentManager = getSupportFragmentManager();
		// The fragment is added only when the container is empty. A new instance is still created
		// on every call, but when the container was restored that new instance stays unattached.
		if (fragmentManager.findFragmentById(R.id.article_detail_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.article_detail_fl, fragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView
				.setOnHeaderClickListener(new CollectDetailHeaderListener(this));

	}


	private void loadArticle() {
		// If the intent carried no collect, nothing is sent. Because onResume calls this, coming
		// back to the screen sends the request again.
		if (null != collect) {
			HashMap<String, Object> args = new HashMap<String, Object>();
			args.put("articleId", collect.getInformationId());
			articleRequest = new MainArticleReadRequestProvider(this).createRequest(args);
			articleRequest.execute();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		loadArticle();
	}
}
