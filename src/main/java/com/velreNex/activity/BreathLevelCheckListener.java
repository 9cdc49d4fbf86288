/*
 * Maps the five breath radio buttons to anhelationLevel on SportCompleteActivity, numbered 1 to 5
 * from rb_breathZero through rb_breathFour.
 */
package com.velreNex.activity;

import android.widget.RadioGroup;

import com.velreNex.R;

class BreathLevelCheckListener implements RadioGroup.OnCheckedChangeListener {
	final SportCompleteActivity activity;

	BreathLevelCheckListener(SportCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup radioGroup, final int checkId) {
		// Any other id, such as -1 when the group is cleared, leaves the previous level unchanged.
		switch (checkId) {
		case R.id.rb_breathZero:
			activity.anhelationLevel = 1;
			break;
		case R.id.rb_breathOne:
			activity.anhelationLevel = 2;
			break;
		case R.id.rb_breathTwo:
			activity.anhelationLevel = 3;
			break;
		case R.id.rb_breathThree:
			activity.anhelationLevel = 4;
			break;
		case R.id.rb_breathFour:
			activity.anhelationLevel = 5;
			break;
		default:
			break;
		}
	}
}
