/*
 * Shows one project's name and description, taken from the "project" serializable extra, and
 * starts the project. ViewVisibilityListener makes a target view visible while an animation runs,
 * hides it when the animation ends, and then calls startProject. startProject sends the project's
 * task id through StartProjectRequest. The reply comes back as a StartProjectSuccessModel on the
 * main thread. Success closes the screen. Failure shows a network message and re-enables the go
 * button so the user can try again.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyProject;
import com.velreNex.mode.StartProjectSuccessModel;
import com.velreNex.request.StartProjectRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**启动项目*/
public class ProjectDetailsActivity extends BaseActivity{
	
	public Handler handler = new Handler();
	
	public final int mode = 1;
	
	//要查看的具体项目的数据模型
	private MyProject project;
	
	private HeaderView headerView;
	
	private TextView titleText;
	
	private TextView contentText;
	
	ImageView goImage;
	
	ImageView rocketImage;
	
	private StartProjectRequest startRequest;
	
	private ImageView hiddenImage;
	
	private ImageView animatedImage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_projectdetails;
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		//获取要查看的具体项目数据模型
		project = (MyProject) getIntent().getSerializableExtra("project");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		goImage = (ImageView) findViewById(R.id.go_iv);
		rocketImage = (ImageView) findViewById(R.id.rocket_iv);
		titleText = (TextView) findViewById(R.id.project_title_tv);
		contentText = (TextView) findViewById(R.id.project_content_tv);
	}
	
	@Override
	protected void initListeners() {
		//设置标题栏的监听,用于头部返回
		headerView.setOnHeaderClickListener(new ProjectDetailsBackListener(this));
		//设置标题显示
		titleText.setText(project.getTaskname());
		//设置内容显示
		contentText.setText(project.getTaskdes());
		//设置启动按钮的监听
		goImage.setOnClickListener(new ProjectDetailsClickListener(this));
	}
	
	/**
	 * Shows the target view while an animation plays and hides it afterwards. The target can be
	 * swapped through setTargetView, and a null target only skips the visibility changes.
	 */
	public class ViewVisibilityListener implements Animation.AnimationListener {

		private View targetView;

		public ViewVisibilityListener(View targetView) {
			this.targetView = targetView;
		}

		public void setTargetView(View targetView) {
			this.targetView = targetView;
		}
		
		@Override
		public void onAnimationStart(Animation animation) {
			if (targetView != null) {
				targetView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The start request is sent after the animation has finished, whether or not a target
			// view is set.
			if (targetView != null) {
				targetView.setVisibility(View.GONE);
			}
			//开启项目的请求
			startProject();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
		
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(StartProjectSuccessModel event){
		if(event.isSuccess){
			//启动项目请求成功以后关闭该activity
			finish();
		}else{
			DialogUtils.showMessage(this, "请求失败，请检查网络连接。");
			goImage.setEnabled(true);
		}
	}
	
	/**
	 * The request body holds a single entry, "taskid", with the project's id.
	 */
	private void startProject(){
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("taskid", project.getTaskid());
		startRequest = new StartProjectRequest(this, maps);
		startRequest.execute();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
