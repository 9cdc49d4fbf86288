/*
 * Runs a task's test questions. The intent supplies the MyTask under "task" and a "startDate"
 * string, and the task detail id is used to request the tests. MyTaskFragment is swapped into
 * R.id.container_fl once the tests arrive on EventBus. The public fields hold the shared test
 * state: the fetched list, the selected index into it and the matching current test. Bus
 * registration happens in getLayoutId and is undone in onDestroy.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

import com.velreNex.R;
import com.velreNex.activity.fragment.MyTaskFragment;
import com.velreNex.dao.AnswerRecord;
import com.velreNex.dao.MyTask;
import com.velreNex.dao.TaskTest;
import com.velreNex.mode.MyTaskTestModel;
import com.velreNex.request.MyTaskTestRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 文件名: MyTaskActivity.java 类描述: 测试界面
 */
public class MyTaskActivity extends BaseActivity {

	public FragmentManager fragmentManager;
	private MyTaskFragment taskFragment;
	public TaskTest currentTest;
	private ProgressBar progressBar;
	public int count, selectedIndex;
	private MyTask task;
	public ArrayList<TaskTest> tests = new ArrayList<TaskTest>();
	public ArrayList<AnswerRecord> taskItems = new ArrayList<AnswerRecord>();
	public long taskDetailId;
	private MyTaskTestRequest taskRequest;
	public String startDate;
	private HeaderView headerView;

	@Override
	protected int getLayoutId() {
		EventBus.getDefault().register(this);
		return R.layout.activity_my_task;
	}

	@Override
	protected void initData() {
		taskFragment = new MyTaskFragment();
		fragmentManager = getSupportFragmentManager();
		Intent intent = this.getIntent();
		task = (MyTask) intent.getSerializableExtra("task");
		startDate = intent.getStringExtra("startDate");
		taskDetailId = task.getTaskdetailid();
		// selectedIndex is a field that starts at 0, so a freshly created activity requests the
		// test list.
		if (selectedIndex == 0) {
			requestTask();
		}
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setTitle(task.getTitle());
		progressBar = (ProgressBar) findViewById(R.id.my_test_pb);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new MyTaskBackListener(this));
		// tests starts as an empty list, so the fragment is normally added by onEventMainThread
		// rather than here.
		if (tests.size() != 0) {
			fragmentManager.beginTransaction()
					.replace(R.id.container_fl, taskFragment).commit();
		}
	}

	private void requestTask() {
		taskRequest = new MyTaskTestRequest(this, taskDetailId);
		taskRequest.execute();
	}

	/**
	 * On success with at least one test, this stores the list, picks the test at selectedIndex (0
	 * at first) and swaps in the fragment. commitAllowingStateLoss lets the swap go through even
	 * if the reply arrives after the activity's state was saved. A successful but empty list
	 * counts as failure and shows the network error dialog.
	 */
	public void onEventMainThread(MyTaskTestModel model) {
		if (model.isSuccess && model.myTaskTests.size() != 0) {
			tests = model.myTaskTests;
			currentTest = tests.get(selectedIndex);
			fragmentManager.beginTransaction()
					.replace(R.id.container_fl, taskFragment).commitAllowingStateLoss();
		} else {
			DialogUtils.showMessage(this,"请求数据失败，请检查网络连接");
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (taskRequest != null) {
			taskRequest.stop();
		}
		super.onDestroy();
	}
}
