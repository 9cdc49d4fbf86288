/*
 * Assessment menu with two entries. The professional test opens CatTestActivity with test type 1
 * and "startTask" 1, and the COPD self-test opens ChooseLevelActivity. Back leaves with a slide
 * animation, and header clicks go to a separate listener class.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * Cpoy评估主页面
 * 
 */
public class ComprehensiveAssessmentActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout professionalTestLayout;// 专业测试模块
	private LinearLayout copdSelfTestLayout;// copd  自测模块
	
	HeaderView header;

	@Override
	protected void initViews() {

		professionalTestLayout = (LinearLayout) findViewById(R.id.ll_professional_test);
		copdSelfTestLayout = (LinearLayout) findViewById(R.id.ll_copd_yourself_test);
		professionalTestLayout.setOnClickListener(this);
		copdSelfTestLayout.setOnClickListener(this);
		header = (HeaderView) findViewById(R.id.headerView);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		header.setOnHeaderClickListener(new ComprehensiveAssessmentHeaderListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_copd_comprehensive;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_professional_test:// 专业测试
			Intent intent = new Intent(ComprehensiveAssessmentActivity.this,CatTestActivity.class);//开始CAT评估
			intent.putExtra(CatTestActivity.EXTRA_TEST_TYPE, 1);//开始评估
			intent.putExtra("startTask", 1);//开始评估
			startActivity(intent);
			// Finishing here means that leaving the CAT test skips this menu, while the self-test
			// branch keeps it on the back stack.
			finish();
			break;
		case R.id.ll_copd_yourself_test:// copd自测
			startActivity(new Intent(ComprehensiveAssessmentActivity.this,ChooseLevelActivity.class));
			break;
		}
	}

	/**
	 * 带动画结束Activity
	 * 
	 */
	final void finishWithAnimation() {
		finish();
		// The transition has to follow finish() so that it replaces the default exit animation.
		overridePendingTransition(R.anim.activityenterleft, R.anim.activityexitright);
	}
	@Override
	public void onBackPressed() {
		finishWithAnimation();
	}
}
