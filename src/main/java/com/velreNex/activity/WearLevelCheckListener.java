/*
 * Maps the five wearness radio buttons to exhaustionLevel on SportCompleteActivity, numbered 1 to
 * 5 from rb_wearnessZero through rb_wearnessFour.
 */
package com.velreNex.activity;

import android.widget.RadioGroup;

import com.velreNex.R;

class WearLevelCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SportCompleteActivity activity;

	WearLevelCheckListener(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup radioGroup, final int checkId) {
		// Any other id, such as -1 when the group is cleared, leaves the previous level unchanged.
		switch (checkId) {
		case R.id.rb_wearnessZero:
			activity.exhaustionLevel = 1;
			break;
		case R.id.rb_wearnessOne:
			activity.exhaustionLevel = 2;
			break;
		case R.id.rb_wearnessTwo:
			activity.exhaustionLevel = 3;
			break;
		case R.id.rb_wearnessThree:
			activity.exhaustionLevel = 4;
			break;
		case R.id.rb_wearnessFour:
			activity.exhaustionLevel = 5;
			break;
		default:
			break;
		}
	}
}
