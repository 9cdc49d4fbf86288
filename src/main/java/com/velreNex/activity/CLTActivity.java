/*
 * Runs a questionnaire one page per activity instance: answering a page finishes it and starts a
 * new CLTActivity for the next page. Progress lives in static fields shared by those instances,
 * chiefly currentPage and beforeScores, the list of answers by page. The running total travels in
 * the TOTAL_SCORE_KEY extra. initData restores or resets that state and loads the page's question
 * and six answer labels; initViews shows them and rechecks any stored answer. After the last page
 * the total goes to RecordDetectionFinishActivity, or to MMRCActivity when enterMmrc is nonzero,
 * while goBack reopens the previous page.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.HeaderView.OnHeaderClickListener;

import java.util.ArrayList;

/**
 * 猫测评测试
 */
public class CLTActivity extends BaseActivity {

	/**
	 * Overwritten in initData with the length of clt_test_tipItems, so 15 is only the value before
	 * the first launch.
	 */
	public static int pageCount = 15;
	public static String PAGE_KEY = "currentPage";
	public static String TOTAL_SCORE_KEY = "totalScore";
	public static String ENTER_MMRC_KEY = "enter_mmrc";
	public static String BEFORE_SCORE_LIST_KEY = "beforeScoreList";
	public static String QTYPE_KEY = "qType";
	/**
	 * Static, so these values carry over from one page instance to the next rather than travelling
	 * through the intent.
	 */
	private static int enterMmrc = 0;
	private static int currentPage = 1;
	private static ArrayList<Integer> beforeScores = new ArrayList<Integer>();
	private static ArrayList<Integer> previousScores = new ArrayList<Integer>();
	private static Long taskDetailId = 0l;
	private static String startDate = "";

	HeaderView headerView;
	TextView topTipText;
	TextView bottomTipText;
	TextView pageCountText;
	private String[] tipItems;
	private String[] degreeItems;
	private String[] degreeLabels;
	/**
	 * Each answer's score equals its checkbox index, from 0 for the first box to 5 for the sixth.
	 */
	private final byte scoreZero = 0;
	private final byte scoreOne = 1;
	private final byte scoreTwo = 2;
	private final byte scoreThree = 3;
	private final byte scoreFour = 4;
	private final byte scoreFive = 5;
	private int totalScore = 0;
	private ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private String tag = CLTActivity.class.getSimpleName();

	private int selectedValue = 0;

	private int checkedIndex = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_clt;
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// True when the intent names a page, meaning another page opened this instance; a
		// "startTask" extra undoes it.
		boolean isStartTaskEnter = false;
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey(ENTER_MMRC_KEY)) {
					enterMmrc = bundle.getInt(ENTER_MMRC_KEY);
				}
				if (bundle.containsKey(PAGE_KEY)) {
					currentPage = bundle.getInt(PAGE_KEY);
					isStartTaskEnter = true;
				}
				if (bundle.containsKey(TOTAL_SCORE_KEY)) {
					totalScore = bundle.getInt(TOTAL_SCORE_KEY);
				}
				if (bundle.containsKey(BEFORE_SCORE_LIST_KEY)) {
					beforeScores = bundle.getIntegerArrayList(BEFORE_SCORE_LIST_KEY);
				}
				// 检查是否包含开始任务进入
				if (bundle.containsKey("taskdetailid")) {
					taskDetailId = bundle.getLong("taskdetailid");
				}
				// Checked after PAGE_KEY, so "startTask" wins and always starts the run at page 1.
				if (bundle.containsKey("startTask")) {
					isStartTaskEnter = false;
					currentPage = 1;
				}
				if (bundle.containsKey("startDate")) {
					startDate = bundle.getString("startDate");
				}
			}
		}
		// 每次启动检查，如果不是从进入新页面，则恢复为初始页并清空数据列表
		if (currentPage <= 1 && !isStartTaskEnter) {
			// A plain launch at page 1 starts a new run with empty lists; a launch carrying
			// PAGE_KEY, e.g. page 3, keeps the answers already given.
			beforeScores.clear();
			previousScores.clear();
			currentPage = 1;
		}
		tipItems = getResources().getStringArray(
				R.array.clt_test_tipItems);
		pageCount = tipItems.length;
		if (currentPage > pageCount) {
			currentPage = pageCount;
		}

		degreeItems = getResources().getStringArray(R.array.clt_degree_items);
		// Each entry is split on "/", and initViews needs at least six parts, one per checkbox.
		degreeLabels = degreeItems[currentPage - 1].split("/");
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		topTipText = (TextView) findViewById(R.id.topTipTx);
		bottomTipText = (TextView) findViewById(R.id.bottomTipTx);
		pageCountText = (TextView) findViewById(R.id.pageCountTextView);

		checkBoxes.clear();
		CheckBox checkBox = (CheckBox) findViewById(R.id.radioButonFrist);
		checkBoxes.add(checkBox);
		checkBox = (CheckBox) findViewById(R.id.radioButonSecond);
		checkBoxes.add(checkBox);
		checkBox = (CheckBox) findViewById(R.id.radioButonThird);
		checkBoxes.add(checkBox);
		checkBox = (CheckBox) findViewById(R.id.radioButonFourth);
		checkBoxes.add(checkBox);
		checkBox = (CheckBox) findViewById(R.id.radioButonFifth);
		checkBoxes.add(checkBox);
		checkBox = (CheckBox) findViewById(R.id.radioButonSixth);
		checkBoxes.add(checkBox);

		for (int i = 0; i < checkBoxes.size(); i++) {
			checkBox = checkBoxes.get(i);
			checkBox.setText(degreeLabels[i]);
			checkBox.setOnClickListener(this);
		}

		// Rechecks the stored answer when a page is reopened: with beforeScores [3, 1], page 2
		// checks the second box.
		if (currentPage <= beforeScores.size()) {
			checkBoxes.get(beforeScores.get(currentPage - 1)).setChecked(true);
		}

		headerView.setTitle(R.string.clt_answerTitle);
		headerView.setRightButtonVisiable(true);
		headerView.setRightButtonText(R.string.exitCatTest);
		String tipString = tipItems[currentPage - 1];
		if (tipString != null) {
			topTipText.setText(tipString);
		}
		pageCountText.setText(String.valueOf(currentPage));
	}

	final void goBack() {
		Intent intent = null;
		if (currentPage != 1) {
			intent = new Intent(this, CLTActivity.class);
			// Drops the current page's answer, if any, along with its score. On page 3 with [2, 4,
			// 1] and a total of 7, the list becomes [2, 4] and the total 6, so page 2 reopens with
			// its answer 4 still checked.
			if (currentPage <= beforeScores.size()) {
				totalScore -= beforeScores.get(currentPage - 1);
				beforeScores.remove(currentPage - 1);
			}
			previousScores = beforeScores;

			currentPage--;

			intent.putExtra(PAGE_KEY, currentPage);
			intent.putExtra(TOTAL_SCORE_KEY, totalScore);
			Log.i(tag, "page = " + currentPage + "totalScore = " + totalScore);
		} else {
			// Back on page 1 leaves the questionnaire with its progress cleared.
			resetState();
		}

		if (intent != null) {
			startActivity(intent);
		}

		finish();
		overridePendingTransition(R.anim.activityenterleft,
				R.anim.activityexitright);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new OnHeaderClickListener() {

			@Override
			public void onRightClick(View view) {
			}

			@Override
			public void onLeftClick(View view) {
				goBack();
			}
		});
		headerView.getRightBtnTv().setOnClickListener(this);
		setBackPressListener(new BackPressListener() {
			@Override
			public void onBack() {
				goBack();
			}

		});
	}

	/**
	 * Returns the static progress to page 1 with both lists emptied; the exit button and back on
	 * page 1 rely on it.
	 */
	private void resetState() {
		currentPage = 1;
		beforeScores.clear();
		previousScores.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radioButonFrist:
			selectedValue = scoreZero;
			selectOption(0);
			break;
		case R.id.radioButonSecond:
			selectedValue = scoreOne;
			selectOption(1);
			break;
		case R.id.radioButonThird:
			selectedValue = scoreTwo;
			selectOption(2);
			break;
		case R.id.radioButonFourth:
			selectedValue = scoreThree;
			selectOption(3);
			break;
		case R.id.radioButonFifth:
			selectedValue = scoreFour;
			selectOption(4);
			break;
		case R.id.radioButonSixth:
			selectedValue = scoreFive;
			selectOption(5);
			break;
		case R.id.right_btn_tv:
			resetState();
			finish();
			break;

		default:
			break;
		}
	}

	private void refreshCheckBoxes() {
		// selective button
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (i == checkedIndex) {
				checkBoxes.get(i).setChecked(true);
			} else {
				checkBoxes.get(i).setChecked(false);
			}
		}
	}

	public void selectOption(int index) {
		this.checkedIndex = index;
		refreshCheckBoxes();

		// Adds the new score first, then removes any earlier answer for this page: re-answering
		// page 2, previously 4, with 1 changes a total of 6 to 3.
		totalScore += selectedValue;

		if (currentPage <= beforeScores.size()) {
			totalScore -= beforeScores.get(currentPage - 1);
			beforeScores.remove(currentPage - 1);
		}

		beforeScores.add(selectedValue);

		currentPage++;
		Log.i(tag, "page = " + currentPage + "totalScore = " + totalScore);
		Intent intent = null;
		// With 15 pages, answering page 15 makes currentPage 16, which falls through to the
		// finishing branch.
		if (currentPage <= pageCount) {
			finish();
			intent = new Intent(this, CLTActivity.class);
			intent.putExtra(PAGE_KEY, currentPage);
			intent.putExtra(TOTAL_SCORE_KEY, totalScore);
		} else {
			Log.i(tag, "完成测试");
			finish();
			// When enterMmrc is 0 the total goes to the record finish screen as type 7; otherwise
			// MMRCActivity also gets the per-page answer list.
			if (enterMmrc == 0) {
				intent = new Intent(this, RecordDetectionFinishActivity.class);
				intent.putExtra(TOTAL_SCORE_KEY, totalScore);
				intent.putExtra(QTYPE_KEY, 7);
			} else {
				intent = new Intent(this, MMRCActivity.class);
				intent.putExtra(TOTAL_SCORE_KEY, totalScore);
				intent.putExtra(ENTER_MMRC_KEY, enterMmrc);
				intent.putIntegerArrayListExtra(BEFORE_SCORE_LIST_KEY,
						beforeScores);
			}
			// Task runs also forward the task id, the start date when present, and a "startTask"
			// flag of 1.
			if (taskDetailId != 0 && taskDetailId != null) {
				intent.putExtra("taskdetailid", taskDetailId);
				if (!TextUtils.isEmpty(startDate)) {
					intent.putExtra("startDate", startDate);
				}
				intent.putExtra("startTask", 1);
			}
			// Clears the static task data so a later run does not inherit it; TextUtils.isEmpty
			// treats the null date as empty.
			startDate = null;
			taskDetailId = 0l;
		}

		if (intent != null) {
			startActivity(intent);
		}

	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
