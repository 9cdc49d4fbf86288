/*
 * Builds and shows a post-workout report for the sport subcode passed in the intent. initData
 * registers with EventBus and reads the subcode, initViews binds the views and draws the
 * still-empty list, and initListeners wires the header, the expand toggle, the confirm button and
 * pull-to-refresh, then posts a runnable 200 ms later. When a SportReportModel arrives on the main
 * thread, buildReport rebuilds reportItems and picks a conclusion text, and refreshReportList
 * redraws the rows. A report has either two rows (breathlessness and exhaustion) or five
 * (duration, effective heart-rate time and average heart rate first).
 */
package com.velreNex.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.R;
import com.velreNex.adapter.SportReportAdapter;
import com.velreNex.mode.ReportItem;
import com.velreNex.mode.SportReportModel;
import com.velreNex.request.SportReportRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.LinearLayoutForListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SportCommpletReport extends BaseActivity {

	private HeaderView headerView;

	private LinearLayoutForListView reportListView;

	private SportReportAdapter reportAdapter;

	/**
	 * Full list of rows rebuilt by buildReport; refreshReportList copies either all of them or the
	 * first three into a new list for the adapter, so this list stays the single source.
	 */
	List<ReportItem> reportItems = new ArrayList<ReportItem>();

	/**
	 * Starts false, so the list opens collapsed to at most three rows; each tap on rl_expand flips
	 * it.
	 */
	private boolean expanded;

	private ImageButton  downImageButton;

	private View expandView;
	
	private View mainLayout;

	private TextView resultTextView;
	
	private TextView expandTextView;

	/**
	 * Kept as a field and written only inside buildReport; when the average heart rate is 0,
	 * enableTime stays 0 and the later under-10 branch always sets it.
	 */
	private String conclusion;

	private String sportSubcode;

	private SportReportRequest reportRequest;

	private int position;

	PullToRefreshScrollView pullToRefreshScrollView;

	/**
	 * Labels indexed by level minus one, so level 1 reads index 0; every level or standard used in
	 * buildReport must lie between 1 and the array length.
	 */
	private String[] wearnessDegrees;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sport_commplet_report;
	}

	@Override
	protected void initData() {

		reportAdapter = new SportReportAdapter(this);

		wearnessDegrees = getResources().getStringArray(R.array.wearnessDegree);
		
		// Registration lets onEventMainThread receive SportReportModel posts; onDestroy
		// unregisters to match.
		EventBus.getDefault().register(this);

		sportSubcode = getIntent().getStringExtra("sportsubcode");

	}

	@Override
	protected void initViews() {

		reportListView = (LinearLayoutForListView) findViewById(R.id.reportListView);

		headerView = (HeaderView) findViewById(R.id.hv_sport_report);

		reportListView.setAdapter(reportAdapter);

		downImageButton = (ImageButton) findViewById(R.id.downImageButton);
		
		expandTextView = (TextView) findViewById(R.id.tv_expand);

		expandView = findViewById(R.id.rl_expand);
		
		mainLayout = findViewById(R.id.ll_main);

		resultTextView = (TextView) findViewById(R.id.tv_result);

		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.reportPullToScrollView);

		// Runs before any data exists, which sets the collapsed arrow and the expand label up
		// front.
		refreshReportList();
	}

	@Override
	protected void initListeners() {

		headerView.setOnHeaderClickListener(new SportCompletReportHeaderListener(this));
		expandView.setOnClickListener(this);

		findViewById(R.id.btn_confirm).setOnClickListener(this);

		pullToRefreshScrollView.setOnRefreshListener(new SportCompletReportRefreshListener(this));

		new Handler().postDelayed(new SportCompleteReportRunnable(this), 200);
	}

	/**
	 * Copies rows into a fresh list and sets the arrow and label for the current state. Example:
	 * with five items collapsed, the loop copies indexes 0 to 2; with two items, index 2 fails the
	 * size check, so only two rows show.
	 */
	private void refreshReportList() {

		reportListView.removeAllViews();

		List<ReportItem> items = new ArrayList<ReportItem>();

		if (expanded) {

			for (int i = 0; i < reportItems.size(); i++) {

				items.add(reportItems.get(i));
			}

			reportAdapter.setItems(items);
			// A rotation of 180 points the arrow the other way while expanded; the collapsed
			// branch sets it back to 0.
			downImageButton.setRotation(180);

			expandTextView.setText(R.string.click_up);

		} else {

			for (int i = 0; i < 3; i++) {

				if (i < reportItems.size()) {
					items.add(reportItems.get(i));
				}

			}

			reportAdapter.setItems(items);

			downImageButton.setRotation(0);

			expandTextView.setText(R.string.click_expand);

		}

		reportListView.removeAllViews();

		reportListView.setAdapter(reportAdapter);

		reportAdapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_confirm:

			finish();

			break;

		case R.id.rl_expand:

			// Flipping the flag and redrawing switches between all rows and the first three.
			expanded = !expanded;

			refreshReportList();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		EventBus.getDefault().unregister(this);

	}

	/**
	 * Each call creates a new request object; nothing is returned here, and the activity handles
	 * SportReportModel events in onEventMainThread.
	 */
	final void requestReport() {

		reportRequest = new SportReportRequest(this, sportSubcode);

		reportRequest.execute();

	}

	public void onEventMainThread(SportReportModel model) {

		// The pull-to-refresh state is ended with the success flag; on failure the rows already
		// shown are left unchanged.
		pullToRefreshScrollView.onRefreshComplete(model.isSuccess);

		if (model.isSuccess) {

			buildReport(model);

			refreshReportList();
		}

	}

	private void buildReport(SportReportModel model) {

		// Clearing first keeps rows from an earlier report from piling up when the pull-to-refresh
		// reloads.
		reportItems.clear();
		
		mainLayout.setVisibility(View.VISIBLE);

		// 运动时长
		ReportItem durationItem = new ReportItem();
		long duration = model.getRealDuration();

		int anhelationLevel;
		if (!TextUtils.isEmpty(model.getAnhelation())) {
			// The server value is parsed as a float and truncated, so "2.0" and "2.7" both give
			// level 2; if empty, the level passed in by SportCompleteActivity is used, or 1.
			anhelationLevel = (int) Float.parseFloat(model.getAnhelation());
		} else {
			anhelationLevel = getIntent().getIntExtra("anhelationStand", 1);
		}

		int exhaustionLevel;
		if (!TextUtils.isEmpty(model.getExhaustion())) {
			exhaustionLevel = (int) Float.parseFloat(model.getExhaustion());
		} else {
			exhaustionLevel = getIntent().getIntExtra("extentionStand", 1);
		}
		
		
		// With no heart-rate data the expand control and both tips are hidden; only the two effort
		// rows are built, and those always fit in the collapsed view.
		if (model==null || model.getAverageHeartRate()==0){

			expandView.setVisibility(View.GONE);

			findViewById(R.id.tv_tips1).setVisibility(View.GONE);

			findViewById(R.id.tv_tips2).setVisibility(View.GONE);

		}

		// Stays 0 unless the heart-rate rows are built, which sends the later check into the
		// under-10 branch.
		int enableTime = 0;

		if (model.getAverageHeartRate() != 0) {

			durationItem.setStandardDuration(String.valueOf(model.getDuration()));

			durationItem.setRealDuration(String.valueOf(duration));

			// Reached when the real duration is at least the target, for example 30 against 25.
			durationItem.setReached(duration >= model.getDuration() ? true : false);

			reportItems.add(durationItem);

			ReportItem enableTimeItem = new ReportItem();
			enableTimeItem.setRealEnableTime(String.valueOf(model.getHeartRateEnableTime()));
			// The standard is a fixed range string, but the reached flag below only tests the
			// lower bound of 20.
			enableTimeItem.setStandardEnableTime("20～30");
			if (AppUtils.StringUtil.isNotEmpty(model.getHeartRateEnableTime())) {
				// The value must be an integer string here, since Integer.parseInt does not accept
				// decimals.
				enableTime = Integer.parseInt(model.getHeartRateEnableTime());
			}

			enableTimeItem.setReached(20 <= enableTime ? true : false);

			// 根据心率有效时长给出结论
			if (enableTime >= 20) {

				// Thresholds: 20 or more gives conclusion_over, under 10 gives conclusion_unReach,
				// and 10 to 19 gives conclusion_reach, so 15 lands in the last branch; the
				// under-10 result is replaced further down.
				conclusion = getString(R.string.conclusion_over);

			} else if (enableTime < 10) {

				conclusion = getString(R.string.conclusion_unReach);

			} else {

				conclusion = getString(R.string.conclusion_reach);

			}

			enableTimeItem.setType(1);
			reportItems.add(enableTimeItem);

			ReportItem averageHeart = new ReportItem();

			averageHeart.setStandardHeartRate(String.valueOf(model.getBxlf()));

			averageHeart.setRealHeartRate(String.valueOf(model.getAverageHeartRate()));

			// Reached when the average is no more than 10 below bxlf: with bxlf 120, an average of
			// 112 passes (110 ≤ 112) and 105 does not.
			averageHeart.setReached(model.getBxlf() - 10 <= model.getAverageHeartRate() ? true : false);

			averageHeart.setType(2);
			reportItems.add(averageHeart);

		}

		// 气促
		ReportItem anhelationItem = new ReportItem();

		// Defaults to 1 when the model has no standard, which selects the first label.
		int anhelationStandard = 1;

		if (model != null && !TextUtils.isEmpty(model.getAnhelationstandard())) {
			anhelationStandard = (int) Float.parseFloat(model.getAnhelationstandard());
		}

		anhelationItem.setStandardAnhelation(wearnessDegrees[anhelationStandard - 1]);
		anhelationItem.setRealAnhelation(wearnessDegrees[anhelationLevel - 1]);
		// Reached when the felt level is at least the standard, for example level 3 against
		// standard 2.
		anhelationItem.setReached(anhelationLevel >= anhelationStandard ? true : false);
		anhelationItem.setType(3);
		
		boolean anhelationSuccess = anhelationItem.isReached();

		reportItems.add(anhelationItem);

		// 疲惫
		ReportItem extensionItem = new ReportItem();
		int exhaustionStandard = 1;
		if (!TextUtils.isEmpty(model.getExhaustionstandard())) {
			exhaustionStandard = (int) Float.parseFloat(model.getExhaustionstandard());
		}

		extensionItem.setStandardExhaustion(wearnessDegrees[exhaustionStandard - 1]);
		extensionItem.setRealExhaustion(wearnessDegrees[exhaustionLevel - 1]);
		extensionItem.setReached(exhaustionStandard <= exhaustionLevel ? true : false);
		
		boolean exhationSuccess = extensionItem.isReached();
		
		// From here anhelationSuccess is true if either breathlessness or exhaustion reached its
		// standard; it is read only in the under-10 branch below.
		if (!anhelationSuccess) {
			anhelationSuccess = exhationSuccess;
		}

		extensionItem.setType(4);

		reportItems.add(extensionItem);

		// 有效时长判断
		if (enableTime < 10) {

			// With under 10 minutes of effective time, perceived effort decides. Example:
			// breathlessness 2 against 3 fails, exhaustion 3 against 3 passes, so conclusion_over
			// is shown.
			if (anhelationSuccess) {

				conclusion = getString(R.string.conclusion_over);

			} else {

				conclusion = getString(R.string.unreachTips);

			}

		}

		// An empty string leaves whatever text resultTextView already holds.
		if (!TextUtils.isEmpty(conclusion)) {

			resultTextView.setText(conclusion);
		}

	}

}
