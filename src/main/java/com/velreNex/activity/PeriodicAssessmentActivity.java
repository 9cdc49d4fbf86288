/*
 * Shows four periodic assessment rows, each with a title, an image and a done/undone badge, and
 * fills them from a server result that arrives over EventBus. initData registers with the bus and
 * builds the image options. initListeners wires the row clicks and the header back listener, then
 * sends a TestResultRequest. A fresh request is also sent on every onResume, so returning from a
 * test screen brings a new result. onEventMainThread passes successful results to fillTestResults.
 * Tapping a row opens MoreDescribeActivity with a byte "enter" code for that test. onDestroy
 * unregisters from the bus and cancels the pending request.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.TestResultModel;
import com.velreNex.request.TestResultRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class PeriodicAssessmentActivity extends BaseActivity{
	
	private HeaderView headerView;
	
	private RelativeLayout catTestLayout;
	
	private RelativeLayout mmrcTestLayout;
	
	private RelativeLayout chestTestLayout;
	
	private RelativeLayout comprehensiveTestLayout;
	
	//测试结果显示view
	private TextView catResultText;
	
	private TextView mmrcResultText;
	
	private TextView chestResultText;
	
	private TextView comprehensiveResultText;
	
	private TextView catText;
	
	private TextView mmrcText;
	
	private TextView chestTestText;
	
	private TextView comprehensiveTestText;
	
	private ImageView catImage;
	
	private ImageView mmrcImage;
	
	private ImageView chestTestImage;
	
	private ImageView comprehensiveTestImage;
	
	/**
	 * Holds only the most recent request. Each call to requestTestResults overwrites it, so
	 * onDestroy can cancel only the latest one.
	 */
	private TestResultRequest testRequest;
	
	/**
	 * Shared by all four image loads: cached in memory and on disk, and circle_default is shown
	 * while loading, for an empty URI and when loading fails.
	 */
	private DisplayImageOptions imageOptions;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_periodic_assessment;
	}

	@Override
	protected void initData() {
		// Subscribes to TestResultModel events. It is paired with the unregister call in
		// onDestroy, so the bus stops holding this activity once it is destroyed.
		EventBus.getDefault().register(this);
		//初始化imageLoader显示图片的参数
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.showImageForEmptyUri(R.drawable.circle_default)
		.showImageOnLoading(R.drawable.circle_default)
		.showImageOnFail(R.drawable.circle_default)
		.build();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		catTestLayout = (RelativeLayout) findViewById(R.id.rl_cat_test);
		mmrcTestLayout = (RelativeLayout) findViewById(R.id.rl_mmrc_test);
		chestTestLayout = (RelativeLayout) findViewById(R.id.rl_chest_test);
		comprehensiveTestLayout = (RelativeLayout) findViewById(R.id.rl_comprehensive_test);
		catResultText = (TextView) findViewById(R.id.tv_cat_result);
		mmrcResultText = (TextView) findViewById(R.id.tv_mmrc_result);
		chestResultText = (TextView) findViewById(R.id.tv_chest_result);
		comprehensiveResultText = (TextView) findViewById(R.id.tv_comprehensive_result);
		catText = (TextView) findViewById(R.id.tv_cat);
		mmrcText = (TextView) findViewById(R.id.tv_mmrc);
		chestTestText = (TextView) findViewById(R.id.tv_chest_test);
		comprehensiveTestText = (TextView) findViewById(R.id.tv_comprehensive_test);
		catImage = (ImageView) findViewById(R.id.iv_cat);
		mmrcImage = (ImageView) findViewById(R.id.iv_mmrc);
		chestTestImage = (ImageView) findViewById(R.id.iv_chest_test);
		comprehensiveTestImage = (ImageView) findViewById(R.id.iv_comprehensive_test);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		catTestLayout.setOnClickListener(this);
		mmrcTestLayout.setOnClickListener(this);
		chestTestLayout.setOnClickListener(this);
		comprehensiveTestLayout.setOnClickListener(this);
		// The back arrow in the header is handled by PeriodicAssessmentBackListener, not by
		// onClick below.
		headerView.setOnHeaderClickListener(new PeriodicAssessmentBackListener(this));
		//请求测试后的结果
		requestTestResults();
	}
	
	/**
	 * EventBus calls this on the main thread because of the onEventMainThread name, so views can
	 * be changed directly. A failed result is ignored, and the rows keep whatever they already
	 * show.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(TestResultModel event){
		if(event.isSuccess){
			//填充测试结果的信息
			fillTestResults(event);
		}
	}
	
	/**
	 * Each of the four items goes through the same three steps: replace the title only when the
	 * text is non-empty, load the image only when the path is non-empty, and always set the badge.
	 * The items map to rows as testcopd to cat, testbreathe to mmrc, testsynthesize to
	 * comprehensive and testchest to chest. None of them is null-checked, so a successful event
	 * must carry all four.
	 */
	private void fillTestResults(TestResultModel event){
		TestResultModel.TestItem testbreathe = event.testbreathe;
		TestResultModel.TestItem testchest = event.testchest;
		TestResultModel.TestItem testcopd = event.testcopd;
		TestResultModel.TestItem testsynthesize = event.testsynthesize;
		if(!CalendarUtils.isEmpty(testcopd.getText())){
			catText.setText(testcopd.getText());
		}
		// An empty path leaves the layout's own image in place. A non-empty path goes through
		// AppUtils.getImageUrl before loading.
		if(!CalendarUtils.isEmpty(testcopd.getImagePath())){
			//给测试的图片赋值
			ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(testcopd.getImagePath()),catImage,imageOptions);
		}
		// Only status 1 counts as done and gets the orange badge. Any other value, for example 0
		// or 2, shows the undone text on the translucent background.
		if(testcopd.getStatus() == 1){
			catResultText.setText(R.string.asessment_done);
			catResultText.setBackgroundResource(R.drawable.shape_orange_nocorner_bg);
		}else{
			catResultText.setText(R.string.asessment_undone);
			catResultText.setBackgroundResource(R.drawable.shape_nocorner_80000000_bg);
		}
		
		if(!CalendarUtils.isEmpty(testbreathe.getText())){
			mmrcText.setText(testbreathe.getText());
		}
		if(!CalendarUtils.isEmpty(testbreathe.getImagePath())){
			ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(testbreathe.getImagePath()),mmrcImage,imageOptions);
		}
		if(testbreathe.getStatus() == 1){
			mmrcResultText.setText(R.string.asessment_done);
			mmrcResultText.setBackgroundResource(R.drawable.shape_orange_nocorner_bg);
		}else{
			mmrcResultText.setText(R.string.asessment_undone);
			mmrcResultText.setBackgroundResource(R.drawable.shape_nocorner_80000000_bg);
		}
		if(!CalendarUtils.isEmpty(testsynthesize.getText())){
			comprehensiveTestText.setText(testsynthesize.getText());
		}
		if(!CalendarUtils.isEmpty(testsynthesize.getImagePath())){
			ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(testsynthesize.getImagePath()),comprehensiveTestImage,imageOptions);
		}
		if(testsynthesize.getStatus() == 1){
			comprehensiveResultText.setText(R.string.asessment_done);
			comprehensiveResultText.setBackgroundResource(R.drawable.shape_orange_nocorner_bg);
		}else{
			comprehensiveResultText.setText(R.string.asessment_undone);
			comprehensiveResultText.setBackgroundResource(R.drawable.shape_nocorner_80000000_bg);
		}
		if(!CalendarUtils.isEmpty(testchest.getText())){
			chestTestText.setText(testchest.getText());
		}
		if(!CalendarUtils.isEmpty(testchest.getImagePath())){
			ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(testchest.getImagePath()),chestTestImage,imageOptions);
		}
		if(testchest.getStatus() == 1){
			chestResultText.setText(R.string.asessment_done);
			chestResultText.setBackgroundResource(R.drawable.shape_orange_nocorner_bg);
		}else{
			chestResultText.setText(R.string.asessment_undone);
			chestResultText.setBackgroundResource(R.drawable.shape_nocorner_80000000_bg);
		}
	}
	
	/**
	 * A new request object is built on each call. An earlier request that is still running is not
	 * cancelled here.
	 */
	private void requestTestResults(){
		testRequest = new TestResultRequest(this);
		testRequest.execute();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Class<?> cls = null;
		switch (v.getId()) {
		case R.id.rl_cat_test:
			cls = MoreDescribeActivity.class;
			intent.putExtra("enter", (byte)0);
			break;
		case R.id.rl_mmrc_test:
			cls = MoreDescribeActivity.class;
			intent.putExtra("enter", (byte)1);
			break;
		case R.id.rl_chest_test:
			cls = MoreDescribeActivity.class;
			intent.putExtra("enter", (byte)3);
			break;
		case R.id.rl_comprehensive_test:
			cls = MoreDescribeActivity.class;
			intent.putExtra("enter", (byte)2);
			break;
		default:
			break;
		}
		if(cls != null){
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//请求测试后的结果
		requestTestResults();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if(testRequest != null){
			testRequest.cancel();
		}
	}
}
