/*
 * Moves the calendar one month forward: it sets the left-push animations, shows the flipper's next
 * child, then increments the fragment's month.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordCalendarNextListener implements View.OnClickListener {
	final RecordCalendarFragment fragment;

	RecordCalendarNextListener(RecordCalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The animations are set before showNext, because the flipper plays whichever ones are set
		// when it switches.
		this.fragment.flipper.setInAnimation(this.fragment.pushLeftIn);
		this.fragment.flipper.setOutAnimation(this.fragment.pushLeftOut);
		this.fragment.flipper.showNext();
		this.fragment.incrementMonth();
	}
}
