/*
 * Lets the user drag the fragment's saveView and treats a touch that barely moves as a tap. A tap
 * returns the fragment's time value under OXYGENTIME with result code 0 and closes the activity.
 * Positions persist on the fragment between events: downX/downY hold the press point, and
 * startX/startY hold the last applied drag point.
 */
package com.velreNex.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.velreNex.activity.CompileCopdDiseaseActivity;

class OxygenDragTouchListener implements View.OnTouchListener {

	final EveryOxygenFragment fragment;
	final Display display;

	OxygenDragTouchListener(
			EveryOxygenFragment oxygenFragment, Display defaultDisplay) {
		fragment = oxygenFragment;
		display = defaultDisplay;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		default:
			break;

		// Action 0 is ACTION_DOWN, so the tap origin and the drag anchor both start at the press
		// point.
		case 0:
			fragment.startX = fragment.downX = event.getRawX();
			fragment.startY = fragment.downY = event.getRawY();
			break;

		case 2:
			float rawX = event.getRawX();
			float rawY = event.getRawY();
			int dx = (int) (rawX - fragment.startX);
			int dy = (int) (rawY - fragment.startY);
			int left = dx + fragment.saveView.getLeft();
			int top = dy + fragment.saveView.getTop();
			int right = dx + fragment.saveView.getRight();
			int bottom = dy + fragment.saveView.getBottom();
			fragment.screenWidth = display.getWidth();
			fragment.screenHeight = display.getHeight();
			// A move is applied only if the whole view stays on screen. A rejected move leaves the
			// anchor in place, so the next event measures from the last accepted point.
			if(left>=0&&top>=0&&right<= fragment.screenWidth&&bottom<=fragment.screenHeight){
				fragment.saveView.layout(left, top, right, bottom);
				fragment.startX = event.getRawX();
				fragment.startY = event.getRawY();
			}

			break;

		// Action 1 is ACTION_UP. A release less than 3 px from the press on both axes counts as a
		// tap, for example a press at (100,200) and a release at (102,199).
		case 1:
			float upX = event.getRawX();
			float upY = event.getRawY();
			if (Math.abs(upX - fragment.downX) < 3F
					&& Math.abs(fragment.downY - upY) < 3F) {
				String time = fragment.getTimeValue();
				Intent intent = new Intent();
				intent.putExtra("OXYGENTIME", time);
				((CompileCopdDiseaseActivity) fragment.context).setResult(0,
						intent);

				((CompileCopdDiseaseActivity) fragment.context).finish();

			}
			break;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

}
