package com.velreNex.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.velreNex.activity.CompileCopdDiseaseActivity;

/**
 * Drags saveView around the screen and treats a near-stationary touch as a tap that returns the
 * time.
 */
class OxygenDragTouchListener implements View.OnTouchListener {

	final EveryOxygenFragment fragment;
	final Display display;

	OxygenDragTouchListener(
			EveryOxygenFragment everyoxygenfragment, Display display1) {
		fragment = everyoxygenfragment;
		display = display1;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		default:
			break;

		// On ACTION_DOWN, start is the moving reference point and down is the fixed origin used
		// for tap detection.
		case 0:
			fragment.startX = fragment.downX = motionevent.getRawX();
			fragment.startY = fragment.downY = motionevent.getRawY();
			break;

		case 2:
			float f = motionevent.getRawX();
			float f1 = motionevent.getRawY();
			// The offset is measured from the last accepted point. For example, start 100, raw 110
			// and left 50 give a new left of 60.
			int i = (int) (f - fragment.startX);
			int j = (int) (f1 - fragment.startY);
			int k = i + fragment.saveView.getLeft();
			int l = j + fragment.saveView.getTop();
			int i1 = i + fragment.saveView.getRight();
			int j1 = j + fragment.saveView.getBottom();
			// The display size is read on every move, so the bounds follow rotation.
			fragment.screenWidth = display.getWidth();
			fragment.screenHeight = display.getHeight();
			// The view moves only while it stays fully on screen.
			if(k>=0&&l>=0&&i1<= fragment.screenWidth&&j1<=fragment.screenHeight){
				fragment.saveView.layout(k, l, i1, j1);
				// The reference point updates only on an accepted move, so a rejected move carries
				// over into the next event.
				fragment.startX = motionevent.getRawX();
				fragment.startY = motionevent.getRawY();
			}

			break;

		case 1:
			float f2 = motionevent.getRawX();
			float f3 = motionevent.getRawY();
			// Less than 3 px of travel in both axes since the down event counts as a tap, not a
			// drag.
			if (Math.abs(f2 - fragment.downX) < 3F
					&& Math.abs(fragment.downY - f3) < 3F) {
				String time = fragment.getTimeValue();
				Intent intent = new Intent();
				intent.putExtra("OXYGENTIME", time);
				((CompileCopdDiseaseActivity) fragment.context).setResult(0,
						intent);

				((CompileCopdDiseaseActivity) fragment.context).finish();

			}
			break;
		}
		// Returning false leaves the touch events to the view's other listeners.
		return false;
	}

}
