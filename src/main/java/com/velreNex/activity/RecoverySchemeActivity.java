/*
 * Lists recovery schemes a page at a time and checks whether the scheme needs syncing. loadSchemes
 * sends the phone, the start offset and a page length of 10, and
 * onEventMainThread(RecoverySchemeModel) replaces or extends the adapter depending on
 * loadDirection. A reply that asks for an update starts a sync request. Its SyncSchemeModel either
 * opens PatientDataValidationActivity or reloads the first page. The activity is registered on
 * EventBus from initData until onDestroy, which also cancels both requests.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.R;
import com.velreNex.adapter.RecoverySchemeAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.RecoverySchemeModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.RecoverySchemeRequest;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.NoScrollListView;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.HashMap;

/**
 * 恢复方案解读页面
 * 
 * */
public class RecoverySchemeActivity extends BaseActivity {
	private HeaderView headerView;
	private Button confirmButton;
	/**
	 * The value "down" replaces the list with the next reply, and any other value appends to it.
	 * It is compared by reference against the literal, so it must be set from that same literal.
	 */
	String loadDirection = "down";
	private LinearLayout updateLayout; // 同步方案的布局
	private RecoverySchemeRequest listRequest;
	RecoverySchemeAdapter adapter;
	private NoScrollListView schemeListView;
	private PullToRefreshScrollView scrollView;
	private SyncSchemeRequest syncRequest;
	/**
	 * Offset sent as start; this class only ever sets it to 0.
	 */
	int pageStart;
	private RelativeLayout failedLayout;
	private TextView retryText;
	private TextView updateText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recovery_scheme;
	}

	@Override
	protected void initData() {
		super.initData();
		de.greenrobot.event.EventBus.getDefault().register(this);
		adapter = new RecoverySchemeAdapter(RecoverySchemeActivity.this);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		// 初始化同步方案的控件
		updateLayout = (LinearLayout) findViewById(R.id.ll_needupdate);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);

		schemeListView = (NoScrollListView) findViewById(R.id.nsl_doctor_scheme);
		schemeListView.setAdapter(adapter);
		failedLayout = (RelativeLayout) findViewById(R.id.layout_failed);
		retryText = (TextView) findViewById(R.id.tv_click_again);
		updateText = (TextView) findViewById(R.id.tv_update);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView
				.setOnHeaderClickListener(new RecoverySchemeHeaderListener(
						RecoverySchemeActivity.this));
		scrollView
				.setOnRefreshListener(new RecoverySchemeRefreshListener(
						RecoverySchemeActivity.this));
		retryText
				.setOnClickListener(new RecoverySchemeRetryClickListener(
						RecoverySchemeActivity.this));
		updateText
				.setOnClickListener(new RecoverySchemeSyncClickListener(
						RecoverySchemeActivity.this));

		confirmButton.setOnClickListener(new RecoverySchemeCloseClickListener(
				RecoverySchemeActivity.this));

		// The first page loads as soon as the listeners are in place.
		loadSchemes();
	}

	/***
	 * 加载列表以及是否需要同步方案
	 **/
	public void onEventMainThread(RecoverySchemeModel model) {
		// The pull-to-refresh indicator stops on every reply, whether it succeeded or failed.
		scrollView.onRefreshComplete();
		if (model.isSuccess) {
			failedLayout.setVisibility(View.GONE);
			// Any needupdate other than "0" also keeps the sync layout hidden and starts a sync
			// with isSync 0.
			if (CalendarUtils.isEqual("0", model.getNeedupdate())) {
				updateLayout.setVisibility(View.GONE);
			} else {
				updateLayout.setVisibility(View.GONE);
				syncPrescription(0);
			}
			if (loadDirection == "down") {
				adapter.setItems(model.recoverySchemes);
			} else {
				// When appending, an empty or missing page shows the no-more message instead.
				if (model.recoverySchemes != null
						&& model.recoverySchemes.size() > 0) {
					adapter.addAll(model.recoverySchemes);
				} else {
					DialogUtils.showMessageRes(RecoverySchemeActivity.this,
							R.string.loading_no_more);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			failedLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 同步方案监听回调 **/
	public void onEventMainThread(SyncSchemeModel model) {
		// Only a successful reply with a non-empty preId does anything.
		if (model.isSuccess && model.prescription != null
				&& !TextUtils.isEmpty(model.prescription.getPreId())) {
			if ("RecoverySchemeActivity".equals(model.from)) {
				// The static fromOther flag lets PatientDataValidationActivity open only while the
				// flag is false. Setting it here keeps later replies from opening the screen again
				// until something resets the flag.
				if (!PatientDataValidationActivity.fromOther) {
					Intent intent = new Intent(
							RecoverySchemeActivity.this,
							PatientDataValidationActivity.class);
					intent.putExtra("patientInfo", model.info);
					intent.putExtra("isRegist", true);
					startActivity(intent);
					PatientDataValidationActivity.fromOther = true;
				}
			} else {
				// A sync reply from any other source reloads from the first page and replaces the
				// list.
				pageStart = 0;
				loadDirection = "down";
				loadSchemes();
			}
		}
	}

	/** 查询恢复方案 **/
	final void loadSchemes() {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("phone", UserSession.getLoginName());
		dataMap.put("start", pageStart);
		dataMap.put("length", 10);
		listRequest = new RecoverySchemeRequest(RecoverySchemeActivity.this,
				dataMap);
		listRequest.execute();
	}

	/** 同步方案 **/
	private void syncPrescription(int isSync) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		// The same string is what the SyncSchemeModel handler compares model.from against.
		dataMap.put("from", "RecoverySchemeActivity");
		dataMap.put("isSync", isSync);
		syncRequest = new SyncSchemeRequest(RecoverySchemeActivity.this,
				dataMap);
		syncRequest.execute();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Unregisters from EventBus and then cancels both requests, so no further replies are
		// handled after destruction.
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		if (listRequest != null) {
			listRequest.cancel();
		}
		if (syncRequest != null) {
			syncRequest.cancel();
		}
	}
}
