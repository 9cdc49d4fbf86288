/*
 * Shows the details of one TaskVideo passed in the fragment arguments under "taskVideo". onCreate
 * reads that video and builds rounded-corner image options, onCreateView binds the views and sets
 * the host activity's header title, and onViewCreated loads the cover and doctor images and fills
 * the text fields from the video. loadData can also send a task-video request whose TaskVideoModel
 * reply arrives through EventBus. onDestroy unregisters from EventBus and cancels any pending
 * request.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.TaskVideoDeatilActivity;
import com.velreNex.adapter.TaskVideoAdapter;
import com.velreNex.dao.TaskVideo;
import com.velreNex.mode.TaskVideoModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.TaskVideoRequestProvider;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * @Description 任务视频详情
 **/
public class TaskVideoDeatilFragment extends Fragment {

	private Context context;
	private PullToRefreshListView listView;
	private LoadingView loadingView;
	/** 适配器 */
	private TaskVideoAdapter adapter;
	private TaskVideoModel model;
	/**
	 * Sent as the "pullType" request parameter by loadData. It keeps its initial value because
	 * nothing in this class changes it.
	 */
	private String pullType = "down";
	/** 是否是加载更多 */
	private boolean isLoadingMore = false;
	private Request request;
	private HeaderView headerView;
	/** 录制视频 */
	public static final int requestCodeRecord = 101;

	/** 编辑视频 */
	public static final int requestCodeEdit = 102;

	/**
	 * Read from the arguments in onCreate and used in onViewCreated to fill every detail view. The
	 * fragment therefore needs arguments carrying a TaskVideo under "taskVideo".
	 */
	TaskVideo taskVideo;

	private ImageView coverImage;
	private TextView dateText;
	private TextView descText;
	private TextView infoText;
	private TextView doctorNameText;
	private TextView correctText;
	private TextView doctorDescText;
	private TextView dateValueText;
	private ImageView doctorImage;

	private DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		adapter = new TaskVideoAdapter(context);
		// getArguments() is dereferenced directly, so creating this fragment without arguments
		// throws a NullPointerException here. The display options below cache images in memory and
		// on disk and round corners with a 5-pixel radius.
		taskVideo = (TaskVideo) getArguments().getSerializable("taskVideo");
		// 显示图片的配置
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}

	@Override
	public void onAttach(Activity activity) {
		// context is assigned before the superclass call and before onCreate, which runs later in
		// the lifecycle, so the adapter built in onCreate receives the activity.
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_videodeatil_task, container,
				false);
		coverImage = (ImageView) view.findViewById(R.id.iv_title);
		doctorImage = (ImageView) view.findViewById(R.id.pic_iv);
		dateText = (TextView) view.findViewById(R.id.pulish_date);
		descText = (TextView) view.findViewById(R.id.publish_disc);
		doctorNameText = (TextView) view.findViewById(R.id.tv_doctor);
		correctText = (TextView) view.findViewById(R.id.isccrect);
		doctorDescText = (TextView) view.findViewById(R.id.doctor_disc);
		dateValueText = (TextView) view.findViewById(R.id.tv_date);
		// The cast requires the host to be a TaskVideoDeatilActivity; any other host throws a
		// ClassCastException before the title is set.
		TaskVideoDeatilActivity activity = (TaskVideoDeatilActivity) TaskVideoDeatilFragment.this
				.getActivity();
		activity.getHeaderView().setTitle("视频详情");
		return view;
	}

	public void onEventMainThread(TaskVideoModel model) {
		this.model = model;
		// The null check is needed because loadingView is declared but not bound in onCreateView,
		// so it is null unless set elsewhere.
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		// Clearing the flag on every reply, success or not, allows the next load to start.
		isLoadingMore = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// request is non-null only after loadData has run, so cancelling is skipped when no
		// request was made.
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both images share displayOptions, so the cover and the doctor photo get the same caching
		// and 5-pixel rounded corners.
		ImageLoader.getInstance()
				.displayImage(taskVideo.getVideoimage(), coverImage,
						displayOptions);// 视频封面
		ImageLoader.getInstance().displayImage(taskVideo.getDoctorFace(),
				doctorImage, displayOptions);
		// CoverClickListener receives this fragment so its handler can reach the fragment's state.
		coverImage.setOnClickListener(new CoverClickListener(this));

		// The pulish_date view receives the video name, while the date itself goes to tv_date
		// below.
		dateText.setText(taskVideo.getVideoname());
		descText.setText(taskVideo.getVideodes());
		doctorNameText.setText(taskVideo.getDoctorname());
		correctText.setText(taskVideo.getIscorrect());
		doctorDescText.setText(taskVideo.getDoctordes());
		dateValueText.setText(taskVideo.getDate());

	}

	public void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		// The provider builds the request from the params map, and the reply is delivered later to
		// onEventMainThread as a TaskVideoModel.
		request = new TaskVideoRequestProvider(context).createRequest(params);
		request.execute();
	}

}
