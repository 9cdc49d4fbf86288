/*
 * Shows an after-exercise assessment checklist loaded from the server, and turns the user's
 * choices into a reminder dialog. onViewCreated shows the refresh indicator and sends the first
 * request; with no connection it also shows the load-fail layout. The SportAfterAssmentModel
 * handler fills the list on success or shows the failure layout. showSevereTip reduces the
 * selected items to one severity value and picks the dialog from it; the dialog callbacks receive
 * this fragment.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.NoScrollListView;
import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.SportAfterAssmentAdapter;
import com.velreNex.dao.SportAfterAssesment;
import com.velreNex.mode.SportAfterAssmentModel;
import com.velreNex.request.AssessmentSubmitRequest;
import com.velreNex.request.SportAfterAssementRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

public class SportAfterAssmentFragment extends Fragment {
	private TextView okView;
	PullToRefreshScrollView scrollView;
	Context context;
	private SportAfterAssementRequest request;
	private SportAfterAssmentAdapter adapter;
	private NoScrollListView listView;
	RelativeLayout loadFailLayout;
	private TextView retryView;
	private TextView reminderView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// context was set in onAttach, which runs before onCreate.
		adapter = new SportAfterAssmentAdapter(context);
	}

	@Override
	public void onAttach(Context context) {
		this.context = context;
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frg_sport_after_assment, container, false);
		scrollView = (PullToRefreshScrollView) view.findViewById(R.id.ptr_sc);
		loadFailLayout = (RelativeLayout) view.findViewById(R.id.layout_load_fail);
		loadFailLayout.setVisibility(View.GONE);
		retryView = (TextView) view.findViewById(R.id.tv_click_again);
		reminderView = (TextView) view.findViewById(R.id.tv_tixing_content);
		listView = (NoScrollListView) view.findViewById(R.id.nlv);
		listView.setAdapter(adapter);
		okView = (TextView) view.findViewById(R.id.tv_ok);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onEventMainThread(SportAfterAssmentModel sm) {
		if (sm.isSuccess) {
			loadFailLayout.setVisibility(View.GONE);
			// Only a successful call with code 0 fills the list and disables further pulls. A
			// nonzero code shows the retry layout, while a failed call just ends the refresh and
			// leaves that layout as it was.
			if (sm.code == 0) {
				scrollView.onRefreshComplete(true);
				scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
				adapter.setItems(sm.list);
				adapter.notifyDataSetChanged();
			} else {
				scrollView.onRefreshComplete(false);
				loadFailLayout.setVisibility(View.VISIBLE);
			}
		} else {
			scrollView.onRefreshComplete(false);
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (request != null) {
			request.release();
		}
		super.onDestroy();
	}

	final void submitAssessment() {
		// This request is held in a local, not in the request field, so onDestroy does not release
		// it. It sends the session id and interval from the application.
		AssessmentSubmitRequest request = new AssessmentSubmitRequest(context, FeeDoctorApplication.getSessionId(),
				FeeDoctorApplication.getInterval());
		request.execute();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		okView.setOnClickListener(new SportAfterAssmentClickListener(this));
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The indicator is shown before requestData so the first load looks like a pull-down.
		scrollView.setRefreshing();
		scrollView.setRefreshing(true);
		scrollView.setOnRefreshListener(new SportAfterAssmentRefreshListener(this));
		requestData();
		// The request is sent even when offline; the no-connection text goes into the load-fail
		// layout.
		if (!ConnectionDetector.isConnected(context)) {
			loadFailLayout.setVisibility(View.VISIBLE);
			reminderView.setText(context.getString(R.string.str_open_connect));
		}
		retryView.setOnClickListener(new SportAfterAssmentRetryClickListener(this));
	}

	public void requestData() {
		request = new SportAfterAssementRequest(context);
		request.execute();
	}

	public void showSevereTip() {
		List<SportAfterAssesment> list = adapter.getSelected();
		// With nothing selected, the user is prompted and no dialog opens.
		if (adapter.getSelected().size() == 0) {
			DialogUtils.showMessage(context, "您还没有选择");
			return;
		} else {
			// 选中1时以1为准，否则取最大值
			int severeTemp = 0;
			// Once any selected item has severity 1, severeTemp stays 1. Otherwise it is the
			// largest value, e.g. {2,3} gives 3 and {3,1,2} gives 1.
			for (SportAfterAssesment assesment : list) {
				if (assesment.getSevere() == 1) {
					severeTemp = assesment.getSevere();
				} else {
					if (severeTemp != 1) {
						if (assesment.getSevere() > severeTemp) {
							severeTemp = assesment.getSevere();
						}
					}
				}
			}
			// 0 and 2 show a confirm dialog with the navigate callback, 1 shows a pause suggestion
			// with the finish callback, and any other value, such as 3, shows no dialog.
			if (severeTemp == 0 || severeTemp == 2) {
				String content = "";
				if (severeTemp == 0)
					content = "您确定今天不存在上述情形";
				else
					content = "如果你感到症状轻，可减量执行。请按时服药";
				DialogUtils.showCustomDialog(context, "提醒", content, false, new SportAfterAssmentNavigateCallback(
						this), R.string.cancel, R.string.ok);

			} else if (severeTemp == 1) {
				DialogUtils.showCustomDialog(context, "提醒", "建议您今天暂停执行方案，或者向您的医生咨询", false,
						new SportAfterAssmentFinishCallback(this), R.string.cancel, R.string.ok);
			}
		}
	}

}
