/*
 * Lists the acute exacerbation levels from string resources as radio buttons and exposes the
 * chosen level's text and description to the listeners. Button ids are 1-based positions, so the
 * checked id minus one indexes both arrays.
 */
package com.velreNex.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velreNex.R;
import com.velreNex.request.CheckTypeRequest;
import com.velreNex.widget.HeaderView;

/**
 * 急性加重程度: one severity level is chosen and submitted (checktype 4).
 */
public class AcuteSharpenActivity extends BaseActivity {
	private HeaderView headerView;
	private RadioGroup levelGroup;
	/**
	 * levels and descs are parallel arrays, so descs needs at least as many entries as levels.
	 */
	private String[] levels;
	private String[] descs;
	CheckTypeRequest scoreRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_acute_sharpen;
	}

	@Override
	protected void initData() {
		levels = getResources().getStringArray(R.array.acute_sharpen_levels);
		descs = getResources().getStringArray(R.array.acute_sharpen_descs);
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		levelGroup = (RadioGroup) findViewById(R.id.rg_level);
		for (int i = 0; i < levels.length; i++) {
			RadioButton button = new RadioButton(this);
			// Id i + 1 keeps ids from 1 upward, and check(1) below preselects the first level.
			button.setId(i + 1);
			button.setText(levels[i]);
			levelGroup.addView(button);
		}
		levelGroup.check(1);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AcuteSharpenHeaderListener(this));
		findViewById(R.id.submit_btn).setOnClickListener(new AcuteSharpenSubmitListener(this));
	}

	int getLevelIndex() {
		// Example: the third button has id 3, which gives index 2.
		return levelGroup.getCheckedRadioButtonId() - 1;
	}

	String getLevelText() {
		return levels[getLevelIndex()];
	}

	String getLevelDesc() {
		return descs[getLevelIndex()];
	}

	void submitResult() {
		// No data is attached to the result, so callers see only RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
