/*
 * Shows the count wheel's position as a one-based number, setting it on the press-times view as
 * text and as an Integer tag.
 */
package com.velreNex.activity.fragment;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class RecordAttackPageWheelListener implements OnWheelChangedListener {
	final RecordAttackFragment_new fragment;

	RecordAttackPageWheelListener(RecordAttackFragment_new fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// The wheel index is zero-based, so index 0 shows "1" and index 4 shows "5"; newValue is
		// ignored and the wheel is read directly.
		fragment.pressTimesView.setText("" + (fragment.countWheel.getCurrentItem() + 1));
		fragment.pressTimesView.setTag(fragment.countWheel.getCurrentItem() + 1);
	}
}
