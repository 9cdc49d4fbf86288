/*
 * Shows a pull-to-refresh list of circle posts loaded through CircleFoundRequestProvider requests
 * that carry pullType and pageIndex. Results arrive as CircleFoundModel events on the main thread.
 * A "down" pull replaces the list and any other pull appends to it; the handler also marks the
 * final post as last and switches the list between start-only and both-direction pulling. Praise
 * and comment events patch single adapter items, and LoginModel events update the cached user.
 * onDestroy unregisters from EventBus and cancels adapter and list requests.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.CirclePublishActivity;
import com.velreNex.adapter.MainCircleAdapter;
import com.velreNex.auth.Auth;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.CircleComment;
import com.velreNex.dao.CircleFound;
import com.velreNex.dao.CirclePraise;
import com.velreNex.mode.CircleFoundModel;
import com.velreNex.mode.LoginModel;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CircleFoundRequestProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MainDynamicFragment extends Fragment {

	Context context;

	PullToRefreshListView listView;

	private RelativeLayout loadFailLayout;
	private ImageView publishIcon;
	private TextView loadFailText;

	MainCircleAdapter adapter;

	/**
	 * "down" refreshes from the top and replaces the items; any other value appends results to the
	 * end.
	 */
	String pullType = "down";
	int pageIndex = 0;

	TextView topNotifyText;

	/**
	 * Cleared whenever a CircleFoundModel arrives, whether it succeeded or not.
	 */
	boolean loading = false;

	private Request request;

	private String userNickName;
	private String currentUserId;

	private CircleFoundModel foundModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// context is already set here because onAttach runs before onCreate.
		adapter = new MainCircleAdapter(context);
		userNickName = UserSession.getNickname();
		currentUserId = UserSession.getUserId();
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_found, container,
				false);
		loadFailLayout = (RelativeLayout) view
				.findViewById(R.id.layout_load_fail);
		topNotifyText = (TextView) view.findViewById(R.id.top_notify);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.circle_found_lv);
		// Pulling from the end stays off until a remote "down" success switches the list to both
		// directions.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setAdapter(adapter);
		publishIcon = (ImageView) view.findViewById(R.id.publish_dynamic);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		publishIcon.setOnClickListener(new MainDynamicClickListener(this));
		listView.setOnRefreshListener(new MainDynamicRefreshListener(this));
		// A zero delay still runs the refresh task after the current main-thread work, once the
		// view is set up.
		new Handler().postDelayed(new MainDynamicRefreshTask(this), 0);
	}

	/**
	 * Local results are shown but never complete a refresh. Example: a remote "down" result with 7
	 * posts replaces the list and marks post 7 last, while one with 10 marks none. An empty remote
	 * result marks the current last item only when the list holds more than one. On failure, the
	 * error layout stays hidden if an earlier success is stored.
	 */
	public void onEventMainThread(CircleFoundModel model) {
		loading = false;
		if (model.isSuccess) {
			foundModel=model;
			loadFailLayout.setVisibility(View.GONE);
			if (model.founds.size() > 0) {
				if (pullType.equals("down")) {
					adapter.setItems(model.founds);
					if (model.isLocal) {
						model.founds.get(model.founds.size() - 1).setLast(true);
					} else {
						listView.onRefreshComplete(true);
						if (model.founds.size() < 10)
							model.founds.get(model.founds.size() - 1)
									.setLast(true);
					}
				} else {
					if (!model.isLocal) {
						adapter.getItems().addAll(model.founds);
						if (model.founds.size() < 10)
							model.founds.get(model.founds.size() - 1)
									.setLast(true);
					}
				}
				
			} else {
				if (!model.isLocal) {
					if (adapter.getItems().size() > 1) adapter.getItems().get(adapter.getItems().size() - 1).setLast(true);
				}
			}
			if (!model.isLocal) {
				listView.onRefreshComplete(true);
				if (pullType.equals("down"))
					listView.setMode(PullToRefreshBase.Mode.BOTH);
			}

		} else {
			if (pullType.equals("down"))
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listView.onRefreshComplete(false);
			if(foundModel!=null && foundModel.isSuccess){
				loadFailLayout.setVisibility(View.GONE);
			}else{
				if (loadFailText != null) {
					loadFailText.setText(context.getString(R.string.str_open_connect));
				}
				loadFailLayout.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(PariseFoundModel model) {
		if (model.isRefresh) {
			// Acts only on refresh events from source 1 with a positive type.
			if (model.refreshPositionType > 0 && model.from == 1) {
				applyPraiseOrComment(model.refreshPositionType, model.position,
						model.comment);
			}
		}
	}

	public void onEventMainThread(LoginModel model) {
		userNickName = model.nickName;
		currentUserId = model.userId;
	}

	private void applyPraiseOrComment(int type, int position,
			CircleComment comment) {

		// When getItem returns null, nothing changes and the adapter is not notified.
		CircleFound data = adapter.getItem(position);

		if (data != null) {
			if (type == 1) { // 点赞

				List<CirclePraise> cirCirclePraises = data.getCirclePraiseList();
				if (cirCirclePraises == null) cirCirclePraises = new ArrayList<CirclePraise>();

				// The new praise uses the session's current nickname and id.
				CirclePraise praise = new CirclePraise();
				praise.setUserName(UserSession.getNickname());
				praise.setUserId(UserSession.getUserId());
				cirCirclePraises.add(praise);
				data.setCirclePraiseList(cirCirclePraises);
			} else if (type == 2) { // 取消点赞

				List<CirclePraise> praises = data
						.getCirclePraiseList();

				if (praises == null) {
					return;
				}

				for (Iterator<CirclePraise> iterator = praises.iterator(); iterator
						.hasNext();) {
					CirclePraise praise = iterator.next();
					// Removes only the first praise whose id equals currentUserId, the id that
					// LoginModel events keep up to date.
					if (praise.getUserId().equals(currentUserId)) {
						iterator.remove();
						break;
					}
				}
				data.setCirclePraiseList(praises);
			} else if (type == 3) { // 删除
				adapter.removeItem(position);
			} else if (type == 4) {
				adapter.updateComment(position, comment, 1);
			} else if (type == 5) {
				adapter.updateComment(position, comment, 2);
			} else if (type == 6) {
				// Type 6 reloads from the first page in "down" mode.
				pullType = "down";
				pageIndex = 0;
				requestFoundList();
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		adapter.cancelRequests();
		if (null != request) {
			request.cancel();
		}
		super.onDestroy();
	}

	/**
	 * pageIndex is sent unchanged, since this method never advances it. The request is kept so
	 * onDestroy can cancel it.
	 */
	final void requestFoundList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", pageIndex);
		request = new CircleFoundRequestProvider(context).createRequest(params);
		request.execute();
	}

	public void openPublish() {
		Auth auth=new Auth(context);
		// The publish screen opens only when redirectIfLoggedOut returns false.
		if(!auth.redirectIfLoggedOut()){
			startActivity(new Intent(context, CirclePublishActivity.class));
		}
	}
}
