/*
 * Click handler that clears the level choice on AfterDiastolicFev1Activity: all four level buttons
 * return to the normal background and levelChosen is set to false.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;

class FrequencyLevelResetListener implements View.OnClickListener {
	final AfterDiastolicFev1Activity activity;

	FrequencyLevelResetListener(AfterDiastolicFev1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.level1Btn.setBackgroundResource(R.drawable.level_normal_bg);

		activity.level2Btn.setBackgroundResource(R.drawable.level_normal_bg);

		activity.level3Btn.setBackgroundResource(R.drawable.level_normal_bg);

		activity.level4Btn.setBackgroundResource(R.drawable.level_normal_bg);

		activity.levelChosen = false;
	}
}
