/*
 * Shows the patient's recovery level and a list of level entries. requestGradeData sends a
 * RecoveryGradeRequest for userId, and the answer arrives as a VelreNexGradeModel on the main
 * thread through EventBus. Code 0 fills the header banner, level text and adapter. Other outcomes
 * show the load-failure layout only while nothing has been loaded, tracked by hasLoadedData.
 * Pull-to-refresh and the retry text are handled by listener classes given this activity.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.VelreNexGradeAdapter;
import com.velreNex.mode.VelreNexGradeModel;
import com.velreNex.request.RecoveryGradeRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 费用康复状态界面
 * 
 */
public class VelreNexGradeActivity extends BaseActivity {

	private HeaderView headerView; // 标题栏
	PullToRefreshListView listView;
	RelativeLayout loadFailLayout;
	private TextView retryText;
	private TextView tipText;
	private RelativeLayout headerLayout;
	private ImageView bannerImage;
	private TextView gradeText;

	private String userId;
	private VelreNexGradeAdapter adapter;

	private boolean isLoading;
	private boolean hasLoadedData;

	private DisplayImageOptions imageOptions;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recovery_grade;
	}

	@Override
	protected void initData() {
		adapter = new VelreNexGradeAdapter(this);
		EventBus.getDefault().register(this);
		// Banner images are cached in memory and on disk and respect EXIF orientation.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		super.initData();
	}

	@Override
	protected void initViews() {

		retryText = (TextView) findViewById(R.id.tv_click_again);
		tipText = (TextView) findViewById(R.id.tv_tixing_content);
		loadFailLayout = (RelativeLayout) findViewById(R.id.layout_load_fail);
		headerView = (HeaderView) findViewById(R.id.headerView);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		headerLayout = (RelativeLayout) View.inflate(
				VelreNexGradeActivity.this, R.layout.velrenex_grade_header, null);
		bannerImage = (ImageView) headerLayout
				.findViewById(R.id.iv_banner_meadle);
		gradeText = (TextView) headerLayout.findViewById(R.id.top_tv_grade);
		
		listView.setAdapter(adapter);
		// The header is hidden until the first code-0 answer and is added as a list header so it
		// scrolls with the rows.
		headerLayout.setVisibility(View.GONE);
		listView.getRefreshableView().addHeaderView(headerLayout);
	}

	final void requestGradeData() {
		RecoveryGradeRequest gradeDataRequest = new RecoveryGradeRequest(this,
				userId);
		gradeDataRequest.execute();
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new VelreNexGradePullListener(this));
		// The refresh indicator is shown at once while the first request goes out below.
		listView.setRefreshing();
		headerView.setOnHeaderClickListener(new VelreNexGradeHeaderListener(
				this));
		requestGradeData();
		retryText.setOnClickListener(new VelreNexGradeRetryListener(this));
		// When offline, the failure layout and connect hint appear straight away, though the
		// request is still sent.
		if (!ConnectionDetector.isConnected(this)) {
			loadFailLayout.setVisibility(View.VISIBLE);
			tipText.setText(getString(R.string.str_open_connect));
		}
		// setOnClickListener keeps only the last listener, so VelreNexGradeReloadListener is
		// the one that handles taps on retryText.
		retryText.setOnClickListener(new VelreNexGradeReloadListener(this));
	}

	public void onEventMainThread(VelreNexGradeModel gradeModel) {
		if (gradeModel.isSuccess) {
			// 成功返回
			loadFailLayout.setVisibility(View.GONE);
			if (gradeModel.code == 0) {
				// 数据取到
				ImageLoader.getInstance().displayImage(
						gradeModel.currentkfurl, bannerImage, imageOptions);
				headerLayout.setVisibility(View.VISIBLE);
				// For example, patientlevel 3 shows "康复KF3级". The adapter gets the same level
				// alongside the items.
				gradeText.setText("康复KF" + gradeModel.patientlevel + "级");
				adapter.setPatientLevel(gradeModel.patientlevel);
				// Set only here and never cleared, so later failed refreshes keep the list already
				// shown.
				hasLoadedData = true;
				adapter.setItems(gradeModel.list);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete(true);
			} else {
				// 请求失败，但是有原来的数据不做处理
				if (hasLoadedData) {
					listView.onRefreshComplete(false);
				} else {
					// 第一次请求就没有数据，提示用户
					loadFailLayout.setVisibility(View.VISIBLE);
				}
				listView.onRefreshComplete(false);
			}
		} else {
			// A failed request with data already shown only stops the refresh. On the first load
			// it shows the failure layout.
			if (hasLoadedData) {
				// 如果已经有数据了，那么就不去管
				listView.onRefreshComplete(false);
			} else {
				// 第一次加载就出错了。
				loadFailLayout.setVisibility(View.VISIBLE);
				listView.onRefreshComplete(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
