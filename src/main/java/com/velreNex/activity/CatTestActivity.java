/*
 * Runs the CAT questionnaire as a chain of activities, one per page: each answer starts a new
 * instance for the next page and finishes the current one. Progress lives in static fields (page,
 * total, per-page answers, task id and start date) so that later instances see it, and a launch
 * without a page key clears it. Going back removes the current page's answer from the total, and
 * answering a page again replaces its answer. The last answer opens the result screen or, in the
 * comprehensive assessment, MMRCActivity with the total and the answer list.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

/**
 * CAT 测评: one question per page, each answered 0-5. After the last page the total goes to the
 * result screen (test type 0) or, within the comprehensive assessment (test type 1), on to mMRC.
 */
public class CatTestActivity extends BaseActivity {
	public static final String PAGE_KEY = "currentPage";
	public static final String TOTAL_SCORE_KEY = "totalScore";
	/**
	 * Several constants alias the same keys: SCORE_EXTRA is "totalScore", STEP_EXTRA is "qType",
	 * and all three type keys are "testType".
	 */
	public static final String SCORE_EXTRA = TOTAL_SCORE_KEY;
	public static final String QTYPE_KEY = "qType";
	public static final String STEP_EXTRA = QTYPE_KEY;
	public static final String SELECTED_LIST_EXTRA = "beforeScoreList";
	public static final String EXTRA_TEST_TYPE = "testType";
	public static final String TEST_TYPE_EXTRA = EXTRA_TEST_TYPE;
	public static final String EXTRA_TYPE = EXTRA_TEST_TYPE;
	/** Coming back from mMRC reopens the last page. */
	public static final String FROM_EXTRA = PAGE_KEY;
	/**
	 * Sent under FROM_EXTRA, which is the page key, so the page becomes 8, and initData clamps
	 * that to the last page if there are fewer.
	 */
	public static final int FROM_MMRC = 8;

	/** Each page is a new instance, so the progress lives in these statics. */
	private static int testType;
	/**
	 * Pages are 1-based; scores holds one answer from 0 to 5 for each answered page, at index page
	 * - 1.
	 */
	private static int currentPage = 1;
	private static int totalScore;
	private static ArrayList<Integer> scores = new ArrayList<Integer>();
	private static long taskDetailId;
	private static String startDate;

	HeaderView headerView;
	private String[] tipItems;
	private String[] degreeLabels;
	private final ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_clt;
	}

	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		if (extras.containsKey(EXTRA_TEST_TYPE)) {
			testType = extras.getInt(EXTRA_TEST_TYPE);
		}
		// A page key continues a run unless "startTask" is also present, which forces a reset;
		// totalScore falls back to the static value when the intent has none.
		if (extras.containsKey(PAGE_KEY) && !extras.containsKey("startTask")) {
			currentPage = extras.getInt(PAGE_KEY);
			totalScore = extras.getInt(TOTAL_SCORE_KEY, totalScore);
		} else {
			resetState();
		}
		// Task id and start date are read only when present, so page-to-page intents, which leave
		// them out, keep the stored values.
		if (extras.containsKey("taskdetailid")) {
			taskDetailId = extras.getLong("taskdetailid");
		}
		if (extras.containsKey("startDate")) {
			startDate = extras.getString("startDate");
		}
		tipItems = getResources().getStringArray(R.array.cat_test_tipItems);
		currentPage = Math.min(currentPage, tipItems.length);
		// Each page's entry is split on "/" into its six option labels; an entry with fewer than
		// six parts throws in initViews.
		degreeLabels = getResources().getStringArray(R.array.cat_degree_items)[currentPage - 1].split("/");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		((TextView) findViewById(R.id.topTipTx)).setText(tipItems[currentPage - 1]);
		((TextView) findViewById(R.id.pageCountTextView)).setText(String.valueOf(currentPage));
		int[] ids = { R.id.radioButonFrist, R.id.radioButonSecond, R.id.radioButonThird,
				R.id.radioButonFourth, R.id.radioButonFifth, R.id.radioButonSixth };
		for (int i = 0; i < ids.length; i++) {
			CheckBox checkBox = (CheckBox) findViewById(ids[i]);
			checkBox.setText(degreeLabels[i]);
			checkBox.setOnClickListener(this);
			checkBoxes.add(checkBox);
		}
		// A page answered before shows its earlier choice.
		if (currentPage <= scores.size()) {
			checkBoxes.get(scores.get(currentPage - 1)).setChecked(true);
		}
		headerView.setTitle(R.string.copd_cat_test);
		headerView.setRightButtonVisiable(true);
		headerView.setRightButtonText(R.string.exitCatTest);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new CatTestBackListener(this));
		headerView.getRightBtnTv().setOnClickListener(this);
		setBackPressListener(new CatTestCallbackListener(this));
	}

	/**
	 * Clears everything except testType, which only an intent extra changes.
	 */
	private void resetState() {
		currentPage = 1;
		totalScore = 0;
		scores.clear();
		taskDetailId = 0;
		startDate = null;
	}

	/**
	 * Opens the previous page, taking this page's answer off the total; on page 1 it ends the test.
	 */
	final void goBack() {
		// Example: on page 3 with scores [2, 4, 1] and total 7, the 1 is removed, and page 2 opens
		// with total 6 and shows 4 checked.
		if (currentPage > 1) {
			if (currentPage <= scores.size()) {
				totalScore -= scores.remove(currentPage - 1);
			}
			Intent intent = new Intent(this, CatTestActivity.class);
			intent.putExtra(PAGE_KEY, currentPage - 1);
			intent.putExtra(TOTAL_SCORE_KEY, totalScore);
			startActivity(intent);
		} else {
			// On page 1 the test ends and its progress is cleared.
			resetState();
		}
		finish();
		overridePendingTransition(R.anim.activityenterleft, R.anim.activityexitright);
	}

	@Override
	public void onClick(View v) {
		if (v == headerView.getRightBtnTv()) {
			// The header's exit button drops all progress before closing.
			resetState();
			finish();
			return;
		}
		// A checkbox's position is its score, from 0 to 5; taps on other views are ignored.
		int score = checkBoxes.indexOf(v);
		if (score >= 0) {
			selectOption(score);
		}
	}

	private void selectOption(int score) {
		for (int i = 0; i < checkBoxes.size(); i++) {
			// The boxes act as a single choice: only the tapped one stays checked.
			checkBoxes.get(i).setChecked(i == score);
		}
		// A page answered before has its old answer replaced.
		if (currentPage <= scores.size()) {
			// Example: changing page 2 from 4 to 1 with scores [3, 4] and total 7 takes off 4 and
			// adds 1, giving 4.
			totalScore -= scores.remove(currentPage - 1);
		}
		// Needs scores.size() >= currentPage - 1, which holds when pages are answered in order.
		scores.add(currentPage - 1, score);
		totalScore += score;

		Intent intent;
		// Not yet the last page: the running total goes on to the next page.
		if (currentPage < tipItems.length) {
			intent = new Intent(this, CatTestActivity.class);
			intent.putExtra(PAGE_KEY, currentPage + 1);
			intent.putExtra(TOTAL_SCORE_KEY, totalScore);
		} else {
			if (testType == 0) {
				intent = new Intent(this, RecordDetectionFinishActivity.class);
				intent.putExtra(TOTAL_SCORE_KEY, totalScore);
				intent.putExtra(QTYPE_KEY, 4);
			} else {
				intent = new Intent(this, MMRCActivity.class);
				intent.putExtra(SCORE_EXTRA, totalScore);
				intent.putExtra(TEST_TYPE_EXTRA, testType);
				intent.putIntegerArrayListExtra(SELECTED_LIST_EXTRA, scores);
				intent.putExtra("startTask", 1);
			}
			// Task id and start date travel only with a nonzero id and are cleared afterwards, so
			// a later run does not reuse them. scores and totalScore stay set, so a page reopened
			// with the page key still finds the earlier answers.
			if (taskDetailId != 0) {
				intent.putExtra("taskdetailid", taskDetailId);
				intent.putExtra("startDate", startDate);
			}
			taskDetailId = 0;
			startDate = null;
		}
		startActivity(intent);
		// Each page finishes as the next one starts, so pages do not pile up on the back stack.
		finish();
	}
}
