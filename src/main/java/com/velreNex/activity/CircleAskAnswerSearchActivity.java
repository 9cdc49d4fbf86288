/*
 * Hosts CircleAskAnswerSearchFragment in my_search_fl under the tag "ADD", with header clicks
 * going to AskAnswerSearchHeaderListener. The soft keyboard is hidden whenever the screen
 * finishes.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.CircleAskAnswerSearchFragment;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

/**
 * @ClassName CircleAskAnswerSearchActivity
 * @Description 成员问答搜索
 */
public class CircleAskAnswerSearchActivity extends BaseActivity {

	private HeaderView headerView;
	private FrameLayout searchContainer;
	private FragmentManager fragmentManager;
	private CircleAskAnswerSearchFragment searchFragment;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_circleaskanswersearch;
	}

	@Override
	protected void initData() {
		fragmentManager = getSupportFragmentManager();
		searchFragment = new CircleAskAnswerSearchFragment();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		
		// A fragment restored under the tag "ADD" is reused and the new instance is dropped, so
		// two are never stacked.
		CircleAskAnswerSearchFragment restored = (CircleAskAnswerSearchFragment) fragmentManager.findFragmentByTag("ADD");
		if (restored != null) {
			searchFragment = restored;
		} else {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.my_search_fl, searchFragment, "ADD");
			transaction.commit();
		}
	}
	
	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AskAnswerSearchHeaderListener(this));
	}

	/**
	 * Hides the keyboard before finishing, so that it does not stay open over the previous screen.
	 */
	@Override
	public void finish() {
		AppUtils.hideSoftInput(this);
		super.finish();
	}
}
