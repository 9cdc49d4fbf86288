/*
 * Lists the videos of one task in a pull-to-refresh list, lets the user record a new video and
 * then edit it, and reloads after edits or deletions. onViewCreated wires the record button and
 * refresh listener and calls loadData, which checks connectivity and sends a
 * TaskVideoRequestProvider request. Replies arrive on the main thread through EventBus as
 * TaskVideoModel, which replaces or extends the adapter items depending on pullType, or as
 * DelVideoModel, which reports a deletion and reloads. Recording and editing results come back
 * through onActivityResult and are told apart by the two request codes.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.EditVideoActivity;
import com.velreNex.activity.TaskVideoActivity;
import com.velreNex.adapter.TaskVideoAdapter;
import com.velreNex.dao.TaskVideo;
import com.velreNex.mode.DelVideoModel;
import com.velreNex.mode.TaskVideoModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.TaskVideoRequestProvider;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 任务视频
 **/
public class TaskVideoFragment extends Fragment {

	/** 拍初视频回调 */
	public static final int requestCodeRecord = 101;
	/** 编辑视频回调 */
	public static final int requestCodeEdit = 102;

	/** 上下文 */
	Context context;
	/** 无视频 */
	private RelativeLayout noVideoLayout;
	/** 拍摄视频按钮 */
	private LinearLayout takeVideoLayout;

	/** 列表 */
	private PullToRefreshListView listView;
	/** Loading */
	private LoadingView loadingView;
	/** 适配器 */
	private TaskVideoAdapter adapter;
	/** 请求 */
	private Request request;
	/** 头部 */
	private HeaderView headerView;
	/** 任务视频 */
	private TaskVideo taskVideo;

	private DisplayImageOptions displayOptions;
	/**
	 * "down" makes the reply replace the whole list. Any other value makes it append items. The
	 * field is package-private, so code outside this class can change it.
	 */
	String pullType = "down";
	boolean isLoadingMore = false;
	private TaskVideoModel model;

	private long taskId;
	private String startDate;
	private ConnectionDetector connectionDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		adapter = new TaskVideoAdapter(context);
		// taskId and startDate are read here so they can be forwarded to EditVideoActivity after a
		// recording. This requires non-null arguments.
		taskVideo = (TaskVideo) getArguments().getSerializable("taskVideo");
		taskId = getArguments().getLong("taskId");
		startDate = getArguments().getString("startDate");
		// 显示图片的配置
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.user_photo_default)
				.showImageOnFail(R.drawable.user_photo_default)
				.displayer(new RoundedBitmapDisplayer(5)).considerExifParams(true).build();
		// onAttach has already set context by this point, because it runs before onCreate in the
		// fragment lifecycle.
		connectionDetector = new ConnectionDetector(context);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_video_task, container, false);
		loadingView = (LoadingView) view.findViewById(R.id.loadingView);
		listView = (PullToRefreshListView) view.findViewById(R.id.articles_lv);
		// Only pulling down from the top triggers a refresh, so the list offers no pull-up to load
		// more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		noVideoLayout = (RelativeLayout) view.findViewById(R.id.ll_novideo);
		takeVideoLayout = (LinearLayout) view.findViewById(R.id.ll_take_video);
		listView.setAdapter(adapter);
		// The host must be a TaskVideoActivity, or the cast throws before the title is set.
		TaskVideoActivity activity = (TaskVideoActivity) TaskVideoFragment.this
				.getActivity();
		activity.getHeaderView().setTitle("上传视频");
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// A recording result needs RESULT_OK, a non-null Intent and a non-empty "path" extra
		// before the editor opens. An empty path or a cancelled recording shows the cancel
		// message, and any other result code shows the failure message.
		case requestCodeRecord:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String path = data.getStringExtra("path");
					if (!TextUtils.isEmpty(path)) {
						Log.d("test", path);
						Intent intent = new Intent(getActivity(),
								EditVideoActivity.class);
						intent.putExtra("taskId", taskId);
						// Extra keys are spelled "filPath" and "stratDate" exactly, and the
						// receiving activity reads them under those names.
						intent.putExtra("filPath", path);
						intent.putExtra("stratDate", startDate);
						startActivityForResult(intent, requestCodeEdit);
					} else {
						DialogUtils.showMessage(context,
								context.getString(R.string.recoderCancle));
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {

				DialogUtils.showMessage(context,
						context.getString(R.string.recoderCancle));

			} else {

				DialogUtils.showMessage(context,
						context.getString(R.string.recoderFail));
			}

			break;
		// The list reloads after editing whatever result code the editor returns.
		case requestCodeEdit:
			loadData();
			break;

		default:
			break;
		}
	}

	public void onEventMainThread(DelVideoModel model) {
		if (model.isSuccess) {
			// A successful response with a code other than 0 shows nothing and does not reload.
			if (model.code == 0) {// 删除成功
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				loadData();
			}
		} else {
			Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
		}
	}

	public void onEventMainThread(TaskVideoModel model) {
		this.model = model;
		// The loading view and refresh indicator are cleared before the result is checked, so they
		// stop on failure too.
		loadingView.setVisibility(View.GONE);
		isLoadingMore = false;
		listView.onRefreshComplete();
		if (!model.isSuccess) {
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}
		if (pullType.equals("down")) {
			if (model.isSuccess) {
				// The empty-list layout changes only on success, so a failed reload leaves its
				// previous visibility.
				if (model.taskVideos.size() == 0) {
					noVideoLayout.setVisibility(View.VISIBLE);
				} else {
					noVideoLayout.setVisibility(View.GONE);
				}
			}
			ArrayList<TaskVideo> arrayList = new ArrayList<TaskVideo>();
			// Copies the list in reverse order. For example, [A, B, C] from the reply becomes [C,
			// B, A] in the adapter.
			for (int i = model.taskVideos.size() - 1; i >= 0; i--) {
				arrayList.add(model.taskVideos.get(i));
			}
			adapter.setItems(arrayList);
		} else {
			// An empty or missing page shows the "no more" message and returns before
			// notifyDataSetChanged, so the list stays unchanged.
			if (model.taskVideos == null || model.taskVideos.size() <= 0) {
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return;
			} else {
				adapter.addAll(model.taskVideos);
			}
		}
		// Reached by the replace path and by a non-empty append, so the ListView redraws with the
		// new items.
		adapter.notifyDataSetChanged();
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
		// Unregistering first stops further replies from touching views, then any in-flight
		// request is cancelled.
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		takeVideoLayout.setOnClickListener(new TaskVideoRecordClickListener(
				this));
		listView.setOnRefreshListener(new TaskVideoRefreshListener(this));
		// This first load runs after the listeners are attached and uses the current pullType.
		loadData();
	}

	private void resetState() {
	}

	public void loadData() {
		// When offline, no request is sent. The loading view and refresh indicator are reset here,
		// because no reply will arrive to reset them.
		if (!connectionDetector.isConnected()) {
			loadingView.setVisibility(View.GONE);
			listView.onRefreshComplete();
			isLoadingMore = false;
			return;
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		// A new Request replaces the previous reference, so onDestroy cancels only the most recent
		// one.
		request = new TaskVideoRequestProvider(context).createRequest(params);
		request.execute();
	}

}
