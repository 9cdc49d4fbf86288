/*
 * Runs the five-level MMRC question as single-choice checkboxes. One tap records the level and
 * moves straight to the next step. The chosen level, task detail id and start date are static, so
 * they carry over between instances until cleared. When testType is 0, the answer goes to the
 * detection-finish screen. Otherwise it goes forward to the FEV1 screen, and the back key returns
 * to CatTestActivity. The static fields are reset by a "startTask" extra, by navigateNext, or by a
 * finishing choice.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;

public class MMRCActivity extends BaseActivity implements View.OnClickListener {
	private final byte LEVEL_0 = 0;
	private final byte LEVEL_1 = 1;
	private final byte LEVEL_2 = 2;
	private final byte LEVEL_3 = 3;
	private final byte LEVEL_4 = 4;

	private String[] tipItems;

	/** 当前选中项，下标从零开始，-1 表示未选择 */
	private static int lastSelected = -1;

	private RadioGroup optionGroup;
	HeaderView headerView;

	/**
	 * Used both to receive a saved selection and to pass the chosen level forward to
	 * AfterDiastolicFev1Activity.
	 */
	public static String MMRC_SCORE_KEY = "mmrc_socre";

	private int testType = 0;
	private int taskType = -1;

	private ArrayList<Integer> selectedList;

	private static Long taskDetailId = 0L;

	private static String startDate = "";

	@Override
	protected void initData() {
		tipItems = getResources().getStringArray(R.array.mmrc_test_tipItems);

		Intent intent = getIntent();
		if (intent.hasExtra(CatTestActivity.SCORE_EXTRA)) {
			taskType = intent.getIntExtra(CatTestActivity.SCORE_EXTRA, 0);
		}
		if (intent.hasExtra(MMRC_SCORE_KEY)) {
			lastSelected = intent.getIntExtra(MMRC_SCORE_KEY, -1);
		}
		if (intent.hasExtra(CatTestActivity.TEST_TYPE_EXTRA)) {
			testType = intent.getIntExtra(CatTestActivity.TEST_TYPE_EXTRA, 0);
		}
		if (intent.hasExtra(CatTestActivity.SELECTED_LIST_EXTRA)) {
			selectedList = intent
					.getIntegerArrayListExtra(CatTestActivity.SELECTED_LIST_EXTRA);
		}
		// This check comes after MMRC_SCORE_KEY is read, so a new task clears any passed-in
		// selection. The taskdetailid and startDate extras are read afterwards, so they survive
		// the reset.
		if (intent.hasExtra("startTask")) {
			lastSelected = -1;
			taskDetailId = 0L;
			startDate = null;
		}
		if (intent.hasExtra("taskdetailid")) {
			taskDetailId = intent.getLongExtra("taskdetailid", 0);
		}
		if (intent.hasExtra("startDate")) {
			startDate = intent.getStringExtra("startDate");
		}
	}

	/**
	 * The list order must match LEVEL_0..LEVEL_4, because lastSelected is used directly as an
	 * index into it.
	 */
	ArrayList<CheckBox> checkBoxes = new ArrayList<>();

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		CheckBox tmp = (CheckBox) findViewById(R.id.radioButonFrist);
		checkBoxes.add(tmp);
		tmp = (CheckBox) findViewById(R.id.radioButonSecond);
		checkBoxes.add(tmp);
		tmp = (CheckBox) findViewById(R.id.radioButonThird);
		checkBoxes.add(tmp);
		tmp = (CheckBox) findViewById(R.id.radioButonFourth);
		checkBoxes.add(tmp);
		tmp = (CheckBox) findViewById(R.id.radioButonFifth);
		checkBoxes.add(tmp);
		// tipItems needs at least five entries; box i takes text tipItems[i].
		for (int i = 0; i < checkBoxes.size(); i++) {
			tmp = checkBoxes.get(i);
			tmp.setText(tipItems[i]);
			tmp.setOnClickListener(this);
		}

		// Restores a prior answer. A score of 2 checks the third box. Any value of 5 or more would
		// be out of range.
		if (lastSelected >= 0) {
			checkBoxes.get(lastSelected).setChecked(true);
		}
		optionGroup = (RadioGroup) findViewById(R.id.mmrcRadioGroup);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new MMRCHeaderListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mmrc;
	}

	private void navigateNext() {
		Intent intent = null;
		// With testType 0, the score is sent with step 5 and the static selection is cleared. With
		// any other type, lastSelected stays set and the other task extras are forwarded.
		if (testType == 0) {
			intent = new Intent(this, RecordDetectionFinishActivity.class);
			intent.putExtra(CatTestActivity.SCORE_EXTRA, lastSelected);
			intent.putExtra(CatTestActivity.STEP_EXTRA, 5);
			lastSelected = -1;
		} else {
			intent = new Intent(this, AfterDiastolicFev1Activity.class);
			intent.putExtra(MMRC_SCORE_KEY, lastSelected);
			intent.putExtra(CatTestActivity.SCORE_EXTRA, taskType);
			intent.putExtra(CatTestActivity.TEST_TYPE_EXTRA, testType);
			intent.putIntegerArrayListExtra(CatTestActivity.SELECTED_LIST_EXTRA, selectedList);
		}
		if (taskDetailId != 0 && taskDetailId != null) {
			intent.putExtra("taskdetailid", taskDetailId);
		}
		if (!TextUtils.isEmpty(startDate)) {
			intent.putExtra("startDate", startDate);
		}
		// The static task values are cleared after being copied, so the next launch does not
		// inherit them.
		startDate = null;
		taskDetailId = 0L;
		if (intent != null) {
			startActivity(intent);
		}
		finish();
	}

	final void goBack() {
		Intent intent = null;
		// With testType 0 there is no target, so back only finishes with the slide-right
		// animation. Unlike navigateNext, this does not clear the statics.
		if (testType != 0) {
			intent = new Intent(this, CatTestActivity.class);
			intent.putExtra(CatTestActivity.FROM_EXTRA,
					CatTestActivity.FROM_MMRC);
			intent.putExtra(CatTestActivity.SCORE_EXTRA, taskType);

			if (taskDetailId != 0) {
				intent.putExtra("taskdetailid", taskDetailId);
			}
			if (!TextUtils.isEmpty(startDate)) {
				intent.putExtra("startDate", startDate);
			}
		}
		if (intent != null) {
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.activityenterleft,
				R.anim.activityexitright);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radioButonFrist:
			// Each LEVEL value equals its box's index in checkBoxes.
			lastSelected = LEVEL_0;
			updateChecked();
			break;
		case R.id.radioButonSecond:
			lastSelected = LEVEL_1;
			updateChecked();
			break;
		case R.id.radioButonThird:
			lastSelected = LEVEL_2;
			updateChecked();
			break;
		case R.id.radioButonFourth:
			lastSelected = LEVEL_3;
			updateChecked();
			break;
		case R.id.radioButonFifth:
			lastSelected = LEVEL_4;
			updateChecked();
			break;
		default:
			break;
		}
	}

	/**
	 * Unchecks every box except lastSelected, keeping the boxes single-choice. It then calls
	 * navigateNext, so any tap ends this screen.
	 */
	private void updateChecked() {
		for (int i = 0; i < checkBoxes.size(); i++) {
			if (i == lastSelected) {
				checkBoxes.get(i).setChecked(true);
			} else {
				checkBoxes.get(i).setChecked(false);
			}
		}
		navigateNext();
	}
}
