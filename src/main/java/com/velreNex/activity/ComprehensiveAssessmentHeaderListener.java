/*
 * Back tap in the assessment screen's header calls finishWithAnimation on the activity instead of
 * a plain finish.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ComprehensiveAssessmentHeaderListener extends HeaderView.HeaderClickListener {
	final ComprehensiveAssessmentActivity activity;
	
	ComprehensiveAssessmentHeaderListener(ComprehensiveAssessmentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick(View v) {
		activity.finishWithAnimation();
	}
}
