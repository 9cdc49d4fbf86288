/*
 * Last page of the comprehensive assessment: four buttons pick a FEV1 GOLD level, and submit
 * combines it with the CAT total and the mMRC grade from the intent into a group from A to D. The
 * result goes to the server as a checktype 7 request and is shown in a one-button dialog, whose
 * confirm closes the page. Submitting before a level is chosen only shows a prompt.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.Button;

import com.velreNex.R;
import com.velreNex.request.CheckTypeRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.util.HashMap;

/**
 * 综合评估, last step: the FEV1 level after bronchodilation (GOLD 1-4). Together with the CAT total
 * and the mMRC grade brought along, it gives the group A-D.
 */
public class AfterDiastolicFev1Activity extends BaseActivity {
	private HeaderView headerView;
	Button level1Btn, level2Btn, level3Btn, level4Btn;
	/**
	 * Set by any level tap; submit refuses to go on until it is true.
	 */
	boolean levelChosen;
	private int level;
	private int catScore;
	private int mmrcScore;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_after_diastolic_fev1;
	}

	@Override
	protected void initData() {
		// Missing extras default to 0, which counts as fewer symptoms.
		catScore = getIntent().getIntExtra(CatTestActivity.SCORE_EXTRA, 0);
		mmrcScore = getIntent().getIntExtra(MMRCActivity.MMRC_SCORE_KEY, 0);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		level1Btn = (Button) findViewById(R.id.level1_btn);
		level2Btn = (Button) findViewById(R.id.level2_btn);
		level3Btn = (Button) findViewById(R.id.level3_btn);
		level4Btn = (Button) findViewById(R.id.level4_btn);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AfterDiastolicHeaderListener(this));
		level1Btn.setOnClickListener(this);
		level2Btn.setOnClickListener(this);
		level3Btn.setOnClickListener(this);
		level4Btn.setOnClickListener(this);
		findViewById(R.id.reset_btn).setOnClickListener(new FrequencyLevelResetListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Button[] buttons = { level1Btn, level2Btn, level3Btn, level4Btn };
		for (int i = 0; i < buttons.length; i++) {
			if (v == buttons[i]) {
				// Runs the reset button's handler on the tapped view first, then gives it the
				// selected background and records level i + 1.
				new FrequencyLevelResetListener(this).onClick(v);
				v.setBackgroundResource(R.drawable.iv_select);
				level = i + 1;
				levelChosen = true;
			}
		}
		if (v.getId() == R.id.submit_btn) {
			if (!levelChosen) {
				DialogUtils.showMessage(this, "请选择FEV1等级");
				return;
			}
			// More symptoms: CAT 10 or above, or mMRC 2 or above; high risk: GOLD 3 or 4.
			boolean moreSymptoms = catScore >= 10 || mmrcScore >= 2;
			// Example: CAT 12, mMRC 1 and GOLD 2 give more symptoms at a low level, so group B;
			// GOLD 3 with CAT 8 and mMRC 1 gives group C.
			String group = level >= 3 ? (moreSymptoms ? "D" : "C") : (moreSymptoms ? "B" : "A");
			// Sent like the other self tests (checktype 7: comprehensive), so the assessment shows as done.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("checktype", 7);
			// score holds the GOLD level, not a symptom score; resultdesc lists all three inputs.
			params.put("score", level);
			params.put("resulttitle", group + "组");
			params.put("resultdesc", "CAT " + catScore + "分，mMRC " + mmrcScore + "级，FEV1 GOLD " + level + "级");
			new CheckTypeRequest(this, params).execute();
			// The dialog opens right after execute, without waiting for the request's answer.
			DialogUtils.showSingleButtonDialog(this, "综合评估结果：" + group + "组",
					new AfterDiastolicResultCallback(this));
		}
	}
}
