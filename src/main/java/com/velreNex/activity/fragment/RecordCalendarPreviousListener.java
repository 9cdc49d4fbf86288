/*
 * Moves the calendar one month back: it sets the right-push animations, shows the flipper's
 * previous child, then decrements the fragment's month.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordCalendarPreviousListener implements View.OnClickListener {
	final RecordCalendarFragment fragment;

	RecordCalendarPreviousListener(RecordCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The animations are set before showPrevious, because the flipper plays whichever ones are
		// set when it switches.
		this.fragment.flipper.setInAnimation(this.fragment.pushRightIn);
		this.fragment.flipper.setOutAnimation(this.fragment.pushRightOut);
		this.fragment.flipper.showPrevious();
		this.fragment.decrementMonth();
	}
}
